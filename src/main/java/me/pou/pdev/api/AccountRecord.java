package me.pou.pdev.api;

import java.util.ArrayList;

/**
 * Receives a loaded score list of AccountBase entries.
 */
public interface AccountRecord {
	
	public void onScoresLoaded(ArrayList scores, int errorCode);
	
}
