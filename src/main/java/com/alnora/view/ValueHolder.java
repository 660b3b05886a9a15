/*
 * Contract for an object whose single int value can be set and read back.
 */
package com.alnora.view;

public interface ValueHolder {
	void setValue(int value);
	int getValue();
}
