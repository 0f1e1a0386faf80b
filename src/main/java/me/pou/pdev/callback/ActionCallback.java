/*
 * A Serializable no-argument action that callers invoke with run().
 */
package me.pou.pdev.callback;

import java.io.Serializable;

public interface ActionCallback extends Serializable {
	
	public void run();

}
