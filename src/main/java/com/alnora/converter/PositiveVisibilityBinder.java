/*
 * Shows the view only for an int above zero, so a missing key, read as 0, hides it.
 */
package com.alnora.converter;

final class PositiveVisibilityBinder extends IndexedVisibilityBinder {

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final boolean isVisible(int index) {
		return index > 0;
	}

}
