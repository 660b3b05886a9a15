/*
 * Shows an int JSON value as decimal text; a missing key shows "0".
 */
package com.alnora.converter;

final class IntegerTextBinder extends IndexedTextBinder {

	@Override
	public final String formatInt(final int index) {
		return String.valueOf(index);
	}

}
