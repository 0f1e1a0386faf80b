package me.pou.pdev.callback;

/**
 * A callback that receives a single String value through accept.
 */
public interface StringCallback {
	
	public void accept(String str);

}
