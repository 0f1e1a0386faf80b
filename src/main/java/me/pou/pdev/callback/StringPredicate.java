package me.pou.pdev.callback;

/**
 * A test that answers true or false for a given string.
 */
public interface StringPredicate {
	
	public boolean test(String str);

}
