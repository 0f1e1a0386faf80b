package me.pou.pdev.net.session;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;

import org.json.JSONObject;

/**
 * One player of a local multiplayer game. channel is the link to that player's device, null for
 * players known only through the host.
 */
public abstract class Session
{
	public int id;
	public String name;
	public boolean local;
	public Connection channel;
	public AvatarView avatar;
	public JSONObject data;

	public Session(int id, String name, JSONObject data, boolean local)
	{
		App app = App.getInstance();
		
		this.id     = id;
		this.name   = name;
		this.local  = local;
		this.data   = data;
		this.avatar = new AvatarView(app, app.gameState);
		
		if(data != null)
		{
			this.avatar.loadItems(data);
		}
	}

	public abstract void reset();

	public void load(JSONObject data)
	{
		if(data != null)
		{
			this.avatar.loadItems(data);
		}
	}

	public void setData(JSONObject data)
	{
		this.data = data;
		this.load(data);
	}

	public JSONObject getData()
	{
		return this.data;
	}

	/**
	 * The player data must carry the look AvatarView.saveState writes.
	 */
	public boolean isValidData(JSONObject data)
	{
		return data != null && data.has("sz") && data.has("bCo");
	}

	public static JSONObject toJson(App app)
	{
		return AvatarView.saveState(app.gameState);
	}
}
