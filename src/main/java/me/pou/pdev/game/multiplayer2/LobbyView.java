/*
 * Lobby screen for a network game, used by both the host and clients. players holds everyone
 * except the host and is shared with JoinListener and LeaveListener; slots mirror it as
 * PlayerSlotView rows below the host row. invalidate sets up networking: a local host attaches
 * listeners to each player and starts Wi-Fi and Bluetooth hosting, and a client installs handlers
 * on the host's channel. Leaving sends message 321, and dispose stops hosting.
 */
package me.pou.pdev.game.multiplayer2;

import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.ArrayList;

import org.json.JSONObject;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.multiplayer.GameListCallback;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.StringCallback;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

public class LobbyView extends ListPanel
{
	NetworkGame game;
	PlayerState hostState;
	/**
	 * Everyone except the host; addPlayer and removePlayer change it only while holding its lock.
	 */
	ArrayList players;
	/**
	 * One PlayerSlotView per non-host position, built in createItems and reused by addPlayer for
	 * empty rows.
	 */
	private ArrayList slots, admittedPlayers;
	double nextRefresh;
	private Sprite passwordButton, passwordIcon, wifiIcon, bluetoothIcon;
	boolean gameStarted;
	long nextAllowedJoin; // elapsedRealtime before which touches and back are ignored
	private boolean isClient;

	public LobbyView(App app, GameState scene, AppView view, Panel parent, NetworkGame game, PlayerState host, ArrayList players)
	{
		this(app, scene, view, parent, game, host, players, false, null);
	}
	
	public LobbyView(App app, GameState scene, AppView view, Panel parent, NetworkGame game, PlayerState host, ArrayList players, boolean isClient, ArrayList admittedPlayers)
	{
		super(app, scene, view, parent, false, game.gameName);
		
		this.game 			 = game;
		this.hostState 		 = host;
		this.players 		 = players;
		this.isClient 		 = isClient;
		this.admittedPlayers = admittedPlayers;
		
		// Only a local host gets the padding and the four control sprites; the other methods check
		// hostState.local before using them, because they stay null otherwise.
		if(this.hostState.local)
		{
			this.outerPadding    = 70 * this.density;
			this.passwordButton  = new Sprite(Assets.loadBitmap("icons/multiplayer/play.png"));
			this.passwordIcon    = new Sprite(null);
			this.setPassword(game.password);
			this.wifiIcon        = new Sprite(null);
			this.updateWifiIcon();
			this.bluetoothIcon   = new Sprite(null);
			this.updateBluetoothIcon();
		}
		
		if(isClient)
		{
			// A client ignores touches and back for one second after the lobby opens.
			this.nextAllowedJoin = SystemClock.elapsedRealtime() + 1000;
		}
	}
	
	/**
	 * null is stored as an empty string, so an unset password skips the password check in
	 * JoinListener.
	 */
	void setPassword(String password)
	{
		if(password == null)
		{
			password = "";
		}
		
		boolean protected_ = !password.equals("");
		
		this.passwordIcon.setBitmap(Assets.loadBitmap("icons/multiplayer/password_o" + (protected_ ? "n" : "ff") + ".png"));
		
		this.game.password = password;
	}
	
	/**
	 * Client side. It sends the game id, getMinPlayers() and the local player data, which are the
	 * fields JoinListener checks. The handler for reply 312 is set before 311 is sent, and if
	 * building the JSON fails nothing is sent.
	 */
	public static void join(Session client, final NetworkGame game, GameListCallback callback, StringCallback task)
	{
		JSONObject request;
		
		try
		{
			request = new JSONObject();
			request.put("gI", game.connection.getId());
			request.put("gV", game.getMinPlayers());
			request.put("pD", game.getPlayerData());
		}
		catch(Exception e)
		{
			return;
		}
		
		client.channel.setHandler(312, new JoinResponseHandler(task, game, callback, request));
		client.channel.send(311, request.toString());
	}
	
	/**
	 * Removes any entry with the same id first, so a repeated join does not duplicate it. It then
	 * fills the first empty slot, or appends a new row when none is empty.
	 */
	void addPlayer(PlayerState player)
	{
		this.removePlayer(player.id);
		
		synchronized(this.players)
		{
			this.players.add(player);
		}
		
		PlayerSlotView slot = null;
		
		synchronized(this.slots)
		{
			for(Object o : this.slots)
			{
				PlayerSlotView view = (PlayerSlotView)o;
				
				if(view.player == null)
				{
					slot = view;
					break;
				}
			}
			
			if(slot != null)
			{
				slot.setPlayer(player);
			}
			else
			{
				slot = new PlayerSlotView(this, player, false, false, false);
				
				this.addItem(slot);
				this.slots.add(slot);
			}
		}
	}
	
	/**
	 * Drops every player with that id but clears only the first matching slot, returning while
	 * still inside the slots lock.
	 */
	void removePlayer(int id)
	{
		synchronized(this.players)
		{
			ArrayList toRemove = new ArrayList();
			
			for(Session s : (ArrayList<Session>)this.players)
			{
				if(s.id == id)
				{
					toRemove.add(s);
				}
			}
			
			for(Session s : (ArrayList<Session>)toRemove)
			{
				this.players.remove(s);
			}
		}
		
		synchronized(this.slots)
		{
			for(PlayerSlotView slot : (ArrayList<PlayerSlotView>)this.slots)
			{
				if(slot.player != null && slot.player.id == id)
				{
					slot.setPlayer((Session)null);
					return;
				}
			}
		}
	}
	
	/**
	 * Makes message 311 on a newly ready session go to JoinListener, where joins start.
	 */
	void onReady(Session session)
	{
		session.channel.setHandler(311, new JoinListener(this));
	}
	
	/**
	 * clearHandlers runs first, which removes the join handler. After that, a close goes to
	 * LeaveListener, and message 321 goes to CloseListener, which forwards to that same listener.
	 */
	final void setupListeners(Session player)
	{
		player.channel.clearHandlers();
		player.channel.closeListener = new LeaveListener(this);
		player.channel.setHandler(321, new CloseListener(this));
	}
	
	private void updateWifiIcon()
	{
		boolean active = this.app.wifi.getNetworkName() != null || this.app.wifi.isHotspotOn();
		this.wifiIcon.setBitmap(Assets.loadBitmap("icons/multiplayer/wifi_o" + (active ? "n" : "ff") + ".png"));
	}
	
	private void updateBluetoothIcon()
	{
		// Icon is off without a receiver or when it is disabled, hidden when it is enabled but not
		// discoverable, and on otherwise.
		boolean supported = this.app.hasReceiver() && this.app.receiverHelper.isEnabled();
		boolean hidden    = this.app.hasReceiver() && !this.app.receiverHelper.isDiscoverable();
		this.bluetoothIcon.setBitmap(Assets.loadBitmap("icons/multiplayer/bluetooth_" + (supported ? (hidden ? "hidden" : "on") : "off") + ".png"));
	}
	
	/**
	 * A local host sends 321 to every player. A client clears the close listener set in
	 * invalidate, then sends 321 to the host and closes the channel.
	 */
	private void broadcastGameState()
	{
		if(this.hostState.local)
		{
			synchronized(this.players)
			{
				String packet = new JSONObject().toString();

				for(Session player : (ArrayList<Session>)this.players)
				{
					player.channel.send(321, packet);
				}
			}
		}
		else
		{
			this.hostState.channel.closeListener = null;
			this.hostState.channel.send(321, new JSONObject().toString());
			this.hostState.channel.close();
		}
	}
	
	@Override
	public void layout()
	{
		super.layout();
		
		if(this.hostState.local)
		{
			this.passwordButton.setPosition(this.right - this.gap - this.passwordButton.width, this.bottom - 10 * this.density - this.passwordButton.height);
			
			this.passwordIcon.setPosition(this.left + this.gap, this.passwordButton.y);
			
			this.wifiIcon.setPosition(this.passwordIcon.x + this.passwordIcon.width + this.gap, this.passwordButton.y);
			
			this.bluetoothIcon.setPosition(this.wifiIcon.x + this.wifiIcon.width + this.gap, this.passwordButton.y);
		}
	}
	
	@Override
	public void update(double dt)
	{
		super.update(dt);
		
		if(this.hostState.local && dt > this.nextRefresh)
		{
			this.nextRefresh = dt + 2;
			
			this.updateWifiIcon();
			this.updateBluetoothIcon();
		}
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		
		if(this.hostState.local)
		{
			this.passwordButton.draw(canvas);
			this.passwordIcon  .draw(canvas);
			this.wifiIcon      .draw(canvas);
			this.bluetoothIcon .draw(canvas);
		}
	}
	
	/**
	 * Sends 323 to the removed player and 324 with its id to everyone else. Each step has its own
	 * try block, so removal and the channel close still run after a failed send.
	 */
	public void disconnectPlayer(Session player)
	{
		try
		{
			player.channel.send(323, new JSONObject().toString());
		}
		catch(Exception e)
		{
		}
		
		try
		{
			synchronized(this.players)
			{
				String packet = new JSONObject().put("pI", player.id).toString();
				
				for(Session s : (ArrayList<Session>)this.players)
				{
					if(s != player)
					{
						s.channel.send(324, packet);
					}
				}
			}
		}
		catch(Exception e)
		{
		}
		
		this.removePlayer(player.id);
		player.channel.close();
	}
	
	@Override
	public boolean onTouch(float x, float y)
	{
		boolean result;
		
		// Inside the nextAllowedJoin window every touch is consumed (returns true) without
		// reaching the buttons or the list.
		if(SystemClock.elapsedRealtime() >= this.nextAllowedJoin)
		{
			if(this.hostState.local)
			{
				if(this.passwordIcon.pressAt(x, y, false))
				{
					this.app.sound.play(Sfx.TAP);
					
					this.app.showInputDialog(this.app.getString(R.string.create_game_password), null, false, this.game.password, true, new LobbyPasswordListener(this));
				}
				else if(this.wifiIcon.pressAt(x, y, false))
				{
					this.app.sound.play(Sfx.TAP);
					
					String msg;
					String ssid = this.app.wifi.getNetworkName();
					
					if(ssid != null)
					{
						msg = this.app.getString(R.string.wifi_connected).replace("#", ssid) + " " + this.app.getString(R.string.wifi_connected_waiting);
					}
					else if(this.app.wifi.isHotspotOn())
					{
						msg = this.app.getString(R.string.wifi_hotspot) + " " + this.app.getString(R.string.wifi_hotspot_waiting);
					}
					else
					{
						msg = this.app.getString(R.string.wifi_disconnected) + " " + this.app.getString(R.string.wifi_disconnected_waiting);
					}
					
					this.app.showMessageDialog((String)null, msg);
				}
				else if(this.bluetoothIcon.pressAt(x, y, false))
				{
					this.app.sound.play(Sfx.TAP);
					
					if(this.app.hasReceiver())
					{
						if(this.app.receiverHelper.isEnabled())
						{
							String address = this.app.receiverHelper.getName();
							
							if(!this.app.receiverHelper.isDiscoverable())
							{
								String msg = this.app.getString(R.string.bluetooth_connected_hidden).replace("#", address);
								
								this.app.showConfirmDialog((String)null, msg, new ReadyToggleListener(this));
							}
							else
							{
								String msg = this.app.getString(R.string.bluetooth_connected_waiting).replace("#", address);
								
								this.app.showConfirmDialog((String)null, msg, new ResetStateListener(this));
							}
						}
						else
						{
							this.app.showConfirmDialog((String)null, this.app.getString(R.string.bluetooth_disconnected_waiting), new StartSyncListener(this));
						}
					}
					else
					{
						this.app.showMessageDialog((String)null, this.app.getString(R.string.no_bluetooth_support));
					}
				}
				else if(this.passwordButton.pressAt(x, y, false))
				{
					this.app.sound.play(Sfx.TAP);
					
					// players excludes the host, hence the +1; with getRequiredPlayers() at 2, the
					// host needs at least one joined player to start.
					if(this.players.size() + 1 < this.game.getRequiredPlayers())
					{
						this.app.showMessageDialog((String)null, this.app.getString(R.string.not_enough_players).replace("#", "" + this.game.getRequiredPlayers()));
					}
					else // start game
					{
						// Set before starting so JoinListener rejects any later join request.
						this.gameStarted = true;
						
						((GameView)this.view).startLocal(this.game, this.hostState, this.players);
					}
				}
			}
			
			result = super.onTouch(x, y);
		}
		else
		{
			result = true;
		}
		
		return result;
	}

	@Override
	public void invalidate()
	{
		// The body runs only while needsRedraw is false; otherwise the call does nothing.
		if(!this.needsRedraw)
		{
			// For a client, picks the local player, which is either found in players or is the
			// host state itself. It plays the win sound if admittedPlayers contains that player
			// and the lose sound otherwise, adds its coin offset to the settings combo count and
			// to the gold coins, counts a win when admitted, and saves.
			if(this.isClient)
			{
				if(!this.hostState.local)
				{
					for(Object o : this.players)
					{
						PlayerState player = (PlayerState)o;
						
						if(player.local)
						{
							this.app.sound.play(this.admittedPlayers.contains(player) ? Sfx.WIN : Sfx.lose);
							
							int scoreOffset = player.coins.getOffset();
							this.game.settings.comboCount.add(scoreOffset);
							this.scene.coinStore.goldCoins.add(scoreOffset);
							this.view.updateCoinLabel();
							
							if(this.admittedPlayers.contains(player))
							{
								this.game.settings.wins.increment();
							}
							
							break;
						}
					}
				}
				else
				{
					this.app.sound.play(this.admittedPlayers.contains(this.hostState) ? Sfx.WIN : Sfx.lose);
					
					int scoreOffset = this.hostState.coins.getOffset();
					this.game.settings.comboCount.add(scoreOffset);
					this.scene.coinStore.goldCoins.add(scoreOffset);
					this.view.updateCoinLabel();
					
					if(this.admittedPlayers.contains(this.hostState))
					{
						this.game.settings.wins.increment();
					}
				}
				
				this.app.saveStateThrottled();
			}
			
			// A local host re-attaches listeners to all current players and starts discovery and
			// Wi-Fi hosting, plus Bluetooth hosting when a receiver is enabled. A client instead
			// replaces every handler on the host's channel.
			if(this.hostState.local)
			{
				if(this.players != null)
				{
					for(Object o : (ArrayList<Session>)this.players)
					{
						Session player = (Session)o;
						this.setupListeners(player);
					}
				}
				
				this.app.wifi.setDiscoveryHandler(new JoinRequestHandler(this));
				this.app.wifi.startHosting(this.game, new DataListener(this));
				
				if(this.app.hasReceiver() && this.app.receiverHelper.isEnabled())
				{
					this.app.receiverHelper.startHosting(this.game, new DataListener(this));
				}
			}
			else
			{
				this.hostState.channel.clearHandlers();
				this.hostState.channel.setHandler(313, new PlayerJoinHandler(this));
				this.hostState.channel.setHandler(322, new ProgressHandler(this));
				this.hostState.channel.setHandler(324, new RoundHandler(this));
				this.hostState.channel.setHandler(341, new GameViewForwarder(this));
				this.hostState.channel.closeListener = new ConnectionLostListener(this);
				this.hostState.channel.setHandler(321, new PlayerLeftHandler(this));
				this.hostState.channel.setHandler(323, new RemovedFromGameHandler(this));
			}
			
			super.invalidate();
		}
	}
	
	@Override
	protected ArrayList createItems()
	{
		ArrayList items  = new ArrayList();
		
		// Row flags: protected on a client or when the wins offset is above 0, editable only on a
		// client, and kickable only on a client for admitted players. An empty slot gets none of
		// them.
		boolean protected_ = this.isClient || this.hostState.wins.getOffset() > 0;
		boolean editable   = this.isClient;
		boolean kickable   = this.isClient && this.admittedPlayers.contains(this.hostState);
		
		PlayerSlotView host = new PlayerSlotView(this, this.hostState, protected_, editable, kickable);
		items.add(host);
		
		int playerCount  = this.players.size();
		// Makes at least getMaxPlayers() - 1 rows; e.g. a maximum of 2 with no players gives one
		// empty row, while any extra players still each get a row.
		int slotCount    = Math.max(playerCount, this.game.getMaxPlayers() - 1);
		this.slots	     = new ArrayList(slotCount);
		
		for(int i = 0; i < slotCount; ++i)
		{
			PlayerState player = i < playerCount ? (PlayerState)this.players.get(i) : null;
			
			protected_ = player != null && (this.isClient || player.wins.getOffset() > 0);
			editable   = player != null && this.isClient;
			kickable   = player != null && this.isClient && this.admittedPlayers.contains(player);
			
			PlayerSlotView view = new PlayerSlotView(this, player, protected_, editable, kickable);
			this.slots.add(view);
			items.add(view);
		}
		
		return items;
	}
	
	@Override
	protected void onBack()
	{
		// Back is ignored inside the nextAllowedJoin window; otherwise the 321 notice is sent.
		if(SystemClock.elapsedRealtime() >= this.nextAllowedJoin)
		{
			this.broadcastGameState();
		}
	}
	
	@Override
	public void onShow()
	{
		super.onShow();
		
		this.broadcastGameState();
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		
		// Only a local host started hosting in invalidate, so only it stops discovery and hosting
		// here.
		if(this.hostState.local)
		{
			this.app.wifi.stopDiscovery();
			this.app.wifi.stopHosting();
			
			if(this.app.hasReceiver())
			{
				this.app.receiverHelper.stopHosting();
			}
		}
	}
	
	public boolean isHost()
	{
		return this.hostState.local;
	}
}
