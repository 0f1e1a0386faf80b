package me.pou.pdev.net.message;

import org.json.JSONObject;

/**
 * A message that builds its own JSON payload.
 */
public interface Message
{
	public JSONObject toJson();
}
