/*
 * Wraps the native handwriting engine: initEngine loads engine data from an app asset and must run
 * before recognize, which checks the shared dictionary string before calling the engine.
 */
package com.galtalin.view.handwriting;

import android.content.Context;
import android.content.res.AssetManager;

import com.wwengine.hw.WWHandWrite;

import java.io.InputStream;

public final class HandwritingRecognizer {

	private static String dictionary = "";

	/**
	 * If compareWith occurs anywhere in the dictionary, it is returned unchanged and the engine is
	 * not called; otherwise the first character the engine writes into the buffer becomes the
	 * result.
	 */
	public static String recognize(short[] strokes, String compareWith) {
		if (!dictionary.contains(compareWith)) {
			char[] hanzi = new char[256];
			WWHandWrite.hwRecognize(strokes, hanzi,
					10, 1024);
			compareWith = String.valueOf(hanzi[0]);
		}
		return compareWith;
	}

	public static void initEngine(Context context) {
		AssetManager assets = context.getAssets();
		byte[] data = readAsset(assets, "hwdata.bin");
		if (data != null) {
			WWHandWrite.hwInit(data, 0);
		}
	}

	public static void setDictionary(String words) {
		dictionary = words;
	}

	/**
	 * Reads the whole asset in one read sized by available(); an empty or failing asset yields
	 * null, and initEngine then skips engine setup.
	 */
	private static byte[] readAsset(AssetManager assets, String filename) {
		byte[] buffer = null;
		try (InputStream input = assets.open(filename)) {
			int size = input.available();
			if (size > 0) {
				buffer = new byte[size];
				if (input.read(buffer, 0, size) == -1) {
					buffer = null;
				}
			}
		} catch (Exception e) {
			// an unreadable asset yields null
		}
		return buffer;
	}
}
