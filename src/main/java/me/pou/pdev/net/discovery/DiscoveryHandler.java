package me.pou.pdev.net.discovery;

import org.json.JSONObject;

/**
 * Answers a discovery probe; null sends no answer.
 */
public interface DiscoveryHandler
{
	public JSONObject respond(JSONObject probe);
}
