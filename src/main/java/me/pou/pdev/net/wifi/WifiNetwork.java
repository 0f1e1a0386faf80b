/*
 * Runs local multiplayer over Wi-Fi. A host answers UDP probes on discoveryPort through its
 * DiscoveryHandler and accepts TCP players on gamePort. A client broadcasts probes, reports each
 * answer to a WifiListener, and connects to a chosen address. Each socket has its own daemon
 * thread, and the synchronized start and stop methods replace or close the shared sockets. The
 * blocked loops end when their socket is closed. Results reach listeners through the main-thread
 * Handler.
 */
package me.pou.pdev.net.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import me.pou.pdev.App;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.MultiplayerGame;
import me.pou.pdev.net.discovery.DiscoveryHandler;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionCallback;
import me.pou.pdev.net.session.SessionListener;

import org.json.JSONObject;

/**
 * Local games over Wi-Fi: UDP probes answered by a host's DiscoveryHandler, and TCP links.
 */
public class WifiNetwork
{
	/**
	 * Probes go to the limited broadcast address, so every device on the local network receives
	 * them.
	 */
	public static String probeAddress = "255.255.255.255";
	public static int discoveryPort = 27016;
	public static int gamePort = 27017;

	private final App app;
	private final Handler main = new Handler(Looper.getMainLooper());
	private DiscoveryHandler discoveryHandler;
	private DatagramSocket discoverySocket, probeSocket;
	private WifiListener wifiListener;
	private ServerSocket server;
	private MultiplayerGame hostedGame;
	private SessionListener hostListener;

	public WifiNetwork(App app)
	{
		this.app = app;
	}

	private WifiManager getManager()
	{
		return (WifiManager)this.app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public String getNetworkName()
	{
		WifiManager manager = this.getManager();
		WifiInfo info = manager == null ? null : manager.getConnectionInfo();
		
		// A network id of -1 means the device is not joined to a network.
		if(info == null || info.getNetworkId() == -1 || info.getSSID() == null)
		{
			return null;
		}
		
		// Android gives the SSID wrapped in quotes, so they are removed.
		String ssid = info.getSSID().replace("\"", "");
		
		// An empty name, or the placeholder Android reports when the name is hidden, counts as no
		// network.
		return ssid.equals("") || ssid.equals("<unknown ssid>") ? null : ssid;
	}

	public boolean isHotspotOn()
	{
		try
		{
			WifiManager manager = this.getManager();
			
			// Hotspot state is read by reflection. Any failure, such as a missing method, returns
			// false.
			return (Boolean)manager.getClass().getMethod("isWifiApEnabled").invoke(manager);
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Answers probes with the handler's reply until stopDiscovery.
	 */
	public synchronized void setDiscoveryHandler(DiscoveryHandler handler)
	{
		// The handler is set before the early return, so a second call only replaces it.
		this.discoveryHandler = handler;
		
		if(this.discoverySocket != null)
		{
			return;
		}
		
		try
		{
			// The socket is made unbound so that address reuse can be set before the bind.
			final DatagramSocket socket = new DatagramSocket(null);
			try
			{
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(discoveryPort));
			}
			catch(Exception e)
			{
				// Closes the socket when the bind fails, so the port isn't held open, then
				// rethrows to the outer catch.
				socket.close();
				throw e;
			}
			this.discoverySocket = socket;
			
			Connection.thread(new Runnable()
			{
				public void run()
				{
					byte[] buffer = new byte[4096];
					
					// The loop ends once stopDiscovery closes the socket. receive then throws, the
					// error is swallowed, and the check fails.
					while(!socket.isClosed())
					{
						try
						{
							DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
							socket.receive(packet);
							
							// The handler is read on each packet, so a later setDiscoveryHandler
							// or stopDiscovery takes effect at the next probe.
							DiscoveryHandler handler = discoveryHandler;
							// A probe longer than the 4096-byte buffer is cut short. Its JSON then
							// fails to parse and it gets no answer.
							JSONObject reply = handler == null ? null : handler.respond(new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)));
							
							if(reply != null)
							{
								byte[] b = reply.toString().getBytes(StandardCharsets.UTF_8);
								// The reply goes back to the probe's sender address and port.
								socket.send(new DatagramPacket(b, b.length, packet.getSocketAddress()));
							}
						}
						catch(Exception e)
						{
						}
					}
				}
			});
		}
		catch(Exception e)
		{
		}
	}

	public synchronized void stopDiscovery()
	{
		this.discoveryHandler = null;
		
		if(this.discoverySocket != null)
		{
			this.discoverySocket.close();
			this.discoverySocket = null;
		}
	}

	/**
	 * Accepts players for game until stopHosting; each new session goes to listener. Calling it
	 * again while hosting only replaces game and listener.
	 */
	public synchronized void startHosting(MultiplayerGame game, SessionListener listener)
	{
		// Replaced even while already hosting. Each later accepted player uses whatever game and
		// listener are current when its handshake starts.
		this.hostedGame   = game;
		this.hostListener = listener;
		
		if(this.server != null)
		{
			return;
		}
		
		try
		{
			final ServerSocket server = new ServerSocket();
			try
			{
				server.setReuseAddress(true);
				server.bind(new InetSocketAddress(gamePort));
			}
			catch(Exception e)
			{
				try
				{
					server.close();
				}
				catch(Exception e2)
				{
				}
				
				throw e;
			}
			this.server = server;
			
			Connection.thread(new Runnable()
			{
				public void run()
				{
					while(!server.isClosed())
					{
						try
						{
							final Socket socket = server.accept();
							
							Connection.thread(new Runnable()
							{
								public void run()
								{
									try
									{
										// The host always sends id 0 in its hello. With fail null,
										// a failed handshake only closes that socket.
										Connection.open(socket, socket.getInputStream(), socket.getOutputStream(), 0, hostedGame, hostListener, null);
									}
									catch(Exception e)
									{
										try
										{
											socket.close();
										}
										catch(Exception e2)
										{
										}
									}
								}
							});
						}
						catch(Exception e)
						{
						}
					}
				}
			});
		}
		catch(Exception e)
		{
		}
	}

	public synchronized void stopHosting()
	{
		if(this.server != null)
		{
			try
			{
				// Closing the server makes the blocked accept throw, which ends the accept loop.
				this.server.close();
			}
			catch(Exception e)
			{
			}
			
			this.server = null;
		}
	}

	/**
	 * Sends a probe to probeAddress; each answer's "n" goes to listener on the main thread.
	 */
	public synchronized void send(final JSONObject probe, WifiListener listener)
	{
		// Answers to earlier probes also go to this latest listener.
		this.wifiListener = listener;
		
		try
		{
			// One broadcast socket and one reader thread are created the first time. Later probes
			// reuse them, so all answers come in on the same socket.
			if(this.probeSocket == null)
			{
				final DatagramSocket socket = new DatagramSocket();
				socket.setBroadcast(true);
				this.probeSocket = socket;
				
				Connection.thread(new Runnable()
				{
					public void run()
					{
						byte[] buffer = new byte[4096];
						
						while(!socket.isClosed())
						{
							try
							{
								final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
								socket.receive(packet);
								
								// An answer with no "n" gives an empty name. One that isn't JSON
								// is dropped.
								final String name = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).optString("n");
								
								main.post(new Runnable()
								{
									public void run()
									{
										// Checked on the main thread because stopListening may
										// have cleared the listener after the packet arrived.
										if(wifiListener != null)
										{
											wifiListener.onDeviceFound(packet.getAddress(), name);
										}
									}
								});
							}
							catch(Exception e)
							{
							}
						}
					}
				});
			}
			
			final DatagramSocket socket = this.probeSocket;
			
			// The send runs on its own thread because Android forbids network calls on the main
			// thread.
			Connection.thread(new Runnable()
			{
				public void run()
				{
					try
					{
						byte[] b = probe.toString().getBytes(StandardCharsets.UTF_8);
						socket.send(new DatagramPacket(b, b.length, InetAddress.getByName(probeAddress), discoveryPort));
					}
					catch(Exception e)
					{
					}
				}
			});
		}
		catch(Exception e)
		{
		}
	}

	public synchronized void stopListening()
	{
		this.wifiListener = null;
		
		if(this.probeSocket != null)
		{
			this.probeSocket.close();
			this.probeSocket = null;
		}
	}

	/**
	 * Connects on a new thread with a 5000 ms timeout. Connection.open runs the handshake, and
	 * callback receives the host's session on the main thread.
	 */
	public void connect(final InetAddress address, final MultiplayerGame game, final SessionCallback callback, final ActionCallback onFail)
	{
		Connection.thread(new Runnable()
		{
			public void run()
			{
				Socket socket = new Socket();
				
				try
				{
					socket.connect(new InetSocketAddress(address, gamePort), 5000);
					// Connection.open reports its own handshake failures through onFail. The catch
					// below covers a failed connect or stream lookup.
					Connection.open(socket, socket.getInputStream(), socket.getOutputStream(), LocalPlayer.id, game, new SessionListener()
					{
						public void onSession(Session session)
						{
							callback.onConnected(session);
						}
					}, onFail);
				}
				catch(Exception e)
				{
					try
					{
						socket.close();
					}
					catch(Exception e2)
					{
					}
					
					main.post(new Runnable()
					{
						public void run()
						{
							onFail.run();
						}
					});
				}
			}
		});
	}
}
