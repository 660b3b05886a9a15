/*
 * Configures the app's storage, data access and network for a lesson-and-quiz learning app. The
 * framework base class reads getTables, getUserTables and getDatabaseName to lay out two
 * databases: a main one with store, lesson, quiz and wrong_word, and a user database holding only
 * user_info. The getters create each repository on first call and hand back that same instance
 * afterwards, so every screen shares one object per table group. onCreate prepares the image
 * folder, stats providers and handwriting dictionary, then gives the network loader its two host
 * lists.
 */
package com.galtalin;

import com.alnora.AwtApplication;
import com.alnora.database.Column;
import com.alnora.database.ColumnType;
import com.alnora.database.Table;
import com.alnora.network.NetworkLoader;
import com.alnora.util.ImageFiles;
import com.galtalin.data.LessonRepository;
import com.galtalin.data.QuizRepository;
import com.galtalin.data.StoreRepository;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.data.WrongWordRepository;
import com.galtalin.model.UserPrefs;
import com.galtalin.stats.StatsRegistry;
import com.galtalin.view.handwriting.HandwritingRecognizer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The repository and prefs fields stay null until their getter is first called; read them through
 * the getters, never directly.
 */
public class TxApplication extends AwtApplication {
	private UserInfoHolder userInfoDb;
	private StoreRepository storeDb;
	private LessonRepository lessonDb;
	private QuizRepository quizResultDb;
	private WrongWordRepository wrongWordDb;
	private UserPrefs userPrefs;

	@Override
	final protected Table[] getTables() {
		return new Table[] {
				new Table("store", new Column[] {
						new Column("_id", ColumnType.VARCHAR_256, false), new Column("title", ColumnType.VARCHAR_512, false), new Column("level", ColumnType.INTEGER, false),
						new Column("category", ColumnType.INTEGER, false),
						new Column("cover", ColumnType.TEXT, true),
						new Column("network", ColumnType.BOOLEAN, true),
						new Column("desc", ColumnType.TEXT, true),
						new Column("lastPlay", ColumnType.LONG, false), new Column("progress", ColumnType.INTEGER, false),
						new Column("position", ColumnType.INTEGER, false),
						new Column("total_star", ColumnType.INTEGER, false), new Column("total_score", ColumnType.INTEGER, false),
						new Column("total_lesson", ColumnType.INTEGER, false),
						new Column("wrong", ColumnType.INTEGER, false),
						new Column("grade", ColumnType.TEXT, true),
						new Column("subject", ColumnType.TEXT, true), }),
				new Table("lesson", new Column[] {
						new Column("_id", ColumnType.INTEGER, false),
						new Column("store_id", ColumnType.VARCHAR_256, false),
						new Column("seq", ColumnType.INTEGER, false),
						new Column("audio", ColumnType.INTEGER, false),
						new Column("title", ColumnType.VARCHAR_512, false), new Column("total", ColumnType.INTEGER, false),
						new Column("best_score", ColumnType.INTEGER, false),
						new Column("score", ColumnType.INTEGER, false),
						new Column("progress", ColumnType.INTEGER, false),
						new Column("top_updated", ColumnType.TEXT, false),
						new Column("top", ColumnType.INTEGER, false),
						new Column("url", ColumnType.VARCHAR_1024, false),
						new Column("cover", ColumnType.VARCHAR_1024, true),
						new Column("desc", ColumnType.TEXT, true), }),
				new Table("quiz", new Column[] {
						new Column("_id", ColumnType.INTEGER, false),
						new Column("lesson_id", ColumnType.LONG, false),
						new Column("seq", ColumnType.INTEGER, false),
						new Column("answer", ColumnType.VARCHAR_512, false),
						new Column("pinyin", ColumnType.VARCHAR_512, false),
						new Column("audio", ColumnType.VARCHAR_1024, false),
						new Column("desc", ColumnType.TEXT, true), }),
				new Table("wrong_word", new Column[] {
						new Column("_id", ColumnType.INTEGER, false),
						new Column("answer", ColumnType.VARCHAR_128, false),
						new Column("recognized", ColumnType.VARCHAR_128, false)}),
		};
	}

	@Override
	final protected Table[] getUserTables() {
		return new Table[] {
				new Table("user_info", new Column[] {
						new Column("_id", ColumnType.TEXT, false),
						new Column("token", ColumnType.TEXT, false),
						new Column("name", ColumnType.TEXT, false),
						new Column("gender", ColumnType.TEXT, false),
						new Column("age", ColumnType.TEXT, false),
						new Column("city", ColumnType.TEXT, false),
						new Column("school", ColumnType.TEXT, false),
						new Column("type", ColumnType.TEXT, false),
						new Column("avatar", ColumnType.TEXT, false),
						new Column("avatar_updated", ColumnType.BOOLEAN, false),
						new Column("background", ColumnType.TEXT, false),
						new Column("total_score", ColumnType.INTEGER, false),
						new Column("total_star", ColumnType.INTEGER, false),
						new Column("total_diamond", ColumnType.INTEGER, false),
						new Column("today_average_score", ColumnType.INTEGER, false),
						new Column("today_total_score", ColumnType.INTEGER, false),
						new Column("today_quiz_total", ColumnType.INTEGER, false),
						new Column("history_total_score", ColumnType.INTEGER, false),
						new Column("history_average_score", ColumnType.INTEGER, false),
						new Column("history_quiz_total", ColumnType.INTEGER, false),
						new Column("today", ColumnType.TEXT, false),
						new Column("top_updated", ColumnType.TEXT, false),
						new Column("top", ColumnType.INTEGER, false), }), };
	}

	@Override
	final protected String getDatabaseName() {
		return "tx.db";
	}

	/**
	 * Built on getUserDatabase, unlike the other repositories below, because user_info lives only
	 * in the user database.
	 */
	public final UserInfoHolder getUserInfoDb() {
		if (userInfoDb == null) {
			userInfoDb = new UserInfoHolder(getUserDatabase());
		}
		return userInfoDb;
	}

	/**
	 * Created once over the main database; later calls return the same instance.
	 */
	public final StoreRepository getStoreDb() {
		if (storeDb == null) {
			storeDb = new StoreRepository(getDatabase());
		}
		return storeDb;
	}

	public final QuizRepository getQuizResultDb() {
		if (quizResultDb == null) {
			quizResultDb = new QuizRepository(getDatabase());
		}
		return quizResultDb;
	}

	public final LessonRepository getLessonDb() {
		if (lessonDb == null) {
			lessonDb = new LessonRepository(getDatabase());
		}
		return lessonDb;
	}

	public final WrongWordRepository getWrongWordDb() {
		if (wrongWordDb == null) {
			wrongWordDb = new WrongWordRepository(getDatabase());
		}
		return wrongWordDb;
	}

	/**
	 * Given the application itself rather than a database, so the prefs object can reach app-level
	 * services.
	 */
	public final UserPrefs getUserPrefs() {
		if (userPrefs == null) {
			userPrefs = new UserPrefs(this);
		}
		return userPrefs;
	}

	// Drops the stored user info; every column reads as its default afterwards.
	public final void clearUserData() {
		getUserInfoDb().setUserInfo(new JSONObject());
	}

	@Override
	public void onCreate() {
		// The base class runs first, before any resource, stats or network setup below.
		super.onCreate();

		ImageFiles.initDirectory(getApplicationContext(), "quiz");
		StatsRegistry.registerProviders(getApplicationContext());
		HandwritingRecognizer.setDictionary(this.getString(R.string.unknown));

		// Default API hosts; NetworkLoader receives the whole list, so each entry must be a full
		// scheme-and-port base URL.
		List<String> serverHosts = new ArrayList<String>();
		serverHosts.add("http://203.0.113.1:8090");
		serverHosts.add("http://203.0.113.2:8090");
		serverHosts.add("http://203.0.113.3:8090");

		// Default file-storage hosts, passed as the second list to NetworkLoader.
		List<String> ossHosts = new ArrayList<String>();
		ossHosts.add("http://files1.oss.example");
		ossHosts.add("http://files2.oss.example");
		ossHosts.add("http://files3.oss.example");
		// The setting galtalin.host (e.g. http://127.0.0.1:8090) points both lists at that one host.
		String host = System.getProperty("galtalin.host");
		// A null or empty value keeps both default lists. Any other value replaces each list with
		// that single entry, so API and file requests go to the same host.
		if (host != null && host.length() > 0) {
			serverHosts.clear();
			serverHosts.add(host);
			ossHosts.clear();
			ossHosts.add(host);
		}
		// Runs only after both lists are final, so the override is already in place when the
		// loader gets them.
		NetworkLoader.getInstance().init(serverHosts, ossHosts);
	}
}
