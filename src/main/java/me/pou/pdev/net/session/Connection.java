package me.pou.pdev.net.session;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.MultiplayerGame;
import me.pou.pdev.net.message.Message;
import me.pou.pdev.net.message.MessageHandler;

import org.json.JSONObject;

/**
 * The link to one other device: frames of a type and a JSON text over a stream. A reader thread
 * hands each message to the handler set for its type on the main thread, a writer thread sends,
 * and closeListener runs once when the other side or an error ends the link.
 */
public class Connection
{
	static final int HELLO = 300;
	private static final Object[] END = new Object[0];

	public SessionListener closeListener;
	private Session session;
	private final Closeable socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private final HashMap<Integer, MessageHandler> handlers = new HashMap<Integer, MessageHandler>();
	private final LinkedBlockingQueue<Object[]> queue = new LinkedBlockingQueue<Object[]>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile boolean closed;

	private Connection(Closeable socket, InputStream in, OutputStream out)
	{
		this.socket = socket;
		this.in     = new DataInputStream(in);
		this.out    = new DataOutputStream(out);
	}

	/**
	 * Runs on the thread that opened the socket: trades hellos ({i, n}), then on the main thread
	 * makes the other side's session with game.createPlayer and hands it to done. On failure the
	 * socket is closed and fail runs on the main thread.
	 */
	public static void open(Closeable socket, InputStream in, OutputStream out, int id, final MultiplayerGame game, final SessionListener done, final ActionCallback fail)
	{
		final Connection c = new Connection(socket, in, out);
		
		try
		{
			c.write(HELLO, new JSONObject().put("i", id).put("n", LocalPlayer.getName()).toString());
			
			if(c.in.readInt() != HELLO)
			{
				throw new IOException("no hello");
			}
			
			final JSONObject hello = new JSONObject(c.readText());
			
			c.main.post(new Runnable()
			{
				public void run()
				{
					c.session = game.createPlayer(hello.optInt("i"), hello.optString("n"), null, false);
					c.session.channel = c;
					c.start();
					done.onSession(c.session);
				}
			});
		}
		catch(Exception e)
		{
			c.closeSocket();
			
			if(fail != null)
			{
				c.main.post(new Runnable()
				{
					public void run()
					{
						fail.run();
					}
				});
			}
		}
	}

	public static void thread(Runnable r)
	{
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private void start()
	{
		thread(new Runnable()
		{
			public void run()
			{
				try
				{
					while(true)
					{
						final int type   = in.readInt();
						final String text = readText();
						
						main.post(new Runnable()
						{
							public void run()
							{
								dispatch(type, text);
							}
						});
					}
				}
				catch(Exception e)
				{
					lost();
				}
			}
		});
		
		thread(new Runnable()
		{
			public void run()
			{
				try
				{
					for(Object[] f = queue.take(); f != END; f = queue.take())
					{
						write((Integer)f[0], (String)f[1]);
					}
				}
				catch(Exception e)
				{
					lost();
				}
				
				closeSocket();
			}
		});
	}

	private void dispatch(int type, String text)
	{
		MessageHandler handler;
		
		synchronized(this.handlers)
		{
			handler = this.closed ? null : this.handlers.get(type);
		}
		
		if(handler != null)
		{
			try
			{
				handler.onMessage(this.session, new JSONObject(text));
			}
			catch(org.json.JSONException e)
			{
			}
		}
	}

	private String readText() throws IOException
	{
		int n = this.in.readInt();
		byte[] b;
		
		try
		{
			b = new byte[n];
		}
		catch(OutOfMemoryError e)
		{
			throw new IOException("frame too large");
		}
		
		this.in.readFully(b);
		
		return new String(b, StandardCharsets.UTF_8);
	}

	private void write(int type, String text) throws IOException
	{
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		
		this.out.writeInt(type);
		this.out.writeInt(b.length);
		this.out.write(b);
		this.out.flush();
	}

	private void closeSocket()
	{
		try
		{
			this.socket.close();
		}
		catch(IOException e)
		{
		}
	}

	/**
	 * The other side or an error ended the link: close it and tell closeListener, once.
	 */
	private void lost()
	{
		this.main.post(new Runnable()
		{
			public void run()
			{
				if(!closed)
				{
					close();
					
					if(closeListener != null)
					{
						closeListener.onSession(session);
					}
				}
			}
		});
	}

	public void send(int type, String json)
	{
		if(!this.closed)
		{
			this.queue.add(new Object[] { type, json });
		}
	}

	public void send(int type, Message message)
	{
		this.send(type, message.toJson().toString());
	}

	public void setHandler(int type, MessageHandler handler)
	{
		synchronized(this.handlers)
		{
			this.handlers.put(type, handler);
		}
	}

	public void clearHandlers()
	{
		synchronized(this.handlers)
		{
			this.handlers.clear();
		}
	}

	/**
	 * Sends what is queued, then closes the socket. closeListener is not told.
	 */
	public void close()
	{
		if(!this.closed)
		{
			this.closed = true;
			this.queue.add(END);
		}
	}
}
