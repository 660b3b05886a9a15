package com.galtalin.data;

import com.alnora.database.Database;

/**
 * Base repository class providing common database access.
 */
public abstract class BaseRepository {
	/**
	 * Subclasses and same-package callbacks write through this field directly.
	 */
	protected Database database;

	public BaseRepository(Database database) {
		this.database = database;
	}
}
