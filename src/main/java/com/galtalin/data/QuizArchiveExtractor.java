/*
 * Runs after a lesson's quiz archive has downloaded: it unzips the archive into the lesson's quiz
 * directory, then reads the lesson's text list line by line and inserts one quiz row per line.
 * Each row gets the lesson id, a seq counted from 0 and an answer, plus pinyin and desc as text or
 * as paths to matching files in the extracted directory. The success callback runs only after all
 * rows are inserted, while a failure during unzipping calls the failure callback instead.
 */
package com.galtalin.data;

import android.app.Activity;

import com.alnora.Callback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extracts downloaded quiz archive and populates database.
 */
final class QuizArchiveExtractor implements Callback {
    final QuizRepository quizRepository;
    final Activity activity;
    final int lessonId;
    final File archive;
    final int category;
    final Callback callback;
    final Callback failCallback;

    QuizArchiveExtractor(QuizRepository quizRepository, Activity activity, int lessonId,
                         File archive, int category, Callback callback, Callback failCallback) {
        this.quizRepository = quizRepository;
        this.activity = activity;
        this.lessonId = lessonId;
        this.archive = archive;
        this.category = category;
        this.callback = callback;
        this.failCallback = failCallback;
    }

    @Override
    public final void onDone() {
        // Parse zip file and insert record.
        File file = QuizRepository.getQuizFile(activity, lessonId);
        file.mkdirs();

        // A failed extraction adds no rows and calls the failure callback instead, so the lesson
        // can be fetched again.
        try {
            ZipInputStream zin = new ZipInputStream(
                    new BufferedInputStream(new FileInputStream(archive), 1024));
            byte[] b = new byte[1024];
            int count;
            try {
                // Directory entries are skipped because each file entry creates its own parent
                // directories below.
                for (ZipEntry ze; (ze = zin.getNextEntry()) != null;) {
                    if (ze.isDirectory()) {
                        continue;
                    }
                    File target = new File(file, ze.getName());
                    // Skip entries that would be written outside the quiz directory.
                    if (!target.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(target);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fout, 1024);
                    try {
                        while ((count = zin.read(b, 0, 1024)) != -1) {
                            bufferedOutputStream.write(b, 0, count);
                        }
                        zin.closeEntry();
                    } finally {
                        // The output is flushed and closed in finally so a read error still
                        // releases the file; the zip stream is closed by the outer finally.
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }
                }
            } finally {
                zin.close();
            }
        } catch (Exception e) {
            if (failCallback != null) {
                failCallback.onDone();
            }
            return;
        }

        try {
			// Insert records.
            String fileName = StoreRepository.isCategoryThree(category) ? "all.txt" : "word.txt";
			File quizFile = new File(file, fileName);
            FileInputStream fin = new FileInputStream(quizFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fin, "GBK"), 1024);
            LineNumberReader lr = new LineNumberReader(br);
            // Read line one by one.
            String line;
            int seq = 0;
			File soundFile;
			File pinyinFile;
			File descFile;
			String answerLine;
            // A line is either "answer|desc" or has no '|', and the part before '|' may be
            // "answer,pinyin". A line with more than one '|' is handled like one with none and
            // split on commas as a whole.
            while ((line = lr.readLine()) != null) {
                JSONObject quiz = new JSONObject();
				try {
					quiz.put("lesson_id", lessonId);
					quiz.put("seq", seq);
					// The stored seq is zero-based, but seq is incremented before names are built,
					// so file names are one-based and the first line uses 1.mp3. For category
					// three, odd seq gives (seq/2+1).mp3 and even gives a(seq/2).mp3, so seq 1, 2,
					// 3 map to 1.mp3, a1.mp3, 2.mp3.
					seq++;
					fileName = seq + ".mp3";
					if (StoreRepository.isCategoryThree(category)) {
						fileName = seq % 2 == 0 ? "a" + (seq / 2) + ".mp3" : (seq / 2 + 1) + ".mp3";
					}
					soundFile = new File(file, fileName);
					if (soundFile.exists()) {
						quiz.put("audio", soundFile.getAbsolutePath());
					}
					String[] strings = line.split("\\|");
					if (strings.length == 2) {
						answerLine = strings[0];
						quiz.put("desc", strings[1]);
						String[] split = answerLine.split(",");
						if (split.length == 2) {
							// Answer and pinyin given inline.
							quiz.put("answer", split[0]);
							quiz.put("pinyin", split[1]);
						} else {
							// Without inline pinyin, pinyin points at seq.png and desc at
							// a<seq>.png when those files exist, for example 4.png and a4.png. In
							// category three both use the same alternating name, so seq 2 gives
							// a1.png for both. An existing desc image replaces the text desc taken
							// after '|'.
							quiz.put("answer", answerLine);
							fileName = seq + ".png";
							String descFileName = "a" + seq + ".png";
							if (StoreRepository.isCategoryThree(category)) {
								if (seq % 2 == 0) {
									descFileName = "a" + (seq / 2) + ".png";
								} else {
									descFileName = (seq / 2 + 1) + ".png";
								}
								fileName = descFileName;
							}
							pinyinFile = new File(file, fileName);
							if (pinyinFile.exists()) {
								quiz.put("pinyin", pinyinFile.getAbsolutePath());
							}

							descFile = new File(file, descFileName);
							if (descFile.exists()) {
								quiz.put("desc", descFile.getAbsolutePath());
							}
						}
					} else {
						String[] split = line.split(",");
						if (split.length == 2) {
							// Answer and pinyin given inline.
							quiz.put("answer", split[0]);
							quiz.put("pinyin", split[1]);
						} else {
							// Same image lookup as the '|' branch, except there is no text desc to
							// replace.
							quiz.put("answer", line);
							fileName = seq + ".png";
							String descFileName = "a" + seq + ".png";
							if (StoreRepository.isCategoryThree(category)) {
								if (seq % 2 == 0) {
									descFileName = "a" + (seq / 2) + ".png";
								} else {
									descFileName = (seq / 2 + 1) + ".png";
								}
								fileName = descFileName;
							}
							pinyinFile = new File(file, fileName);
							if (pinyinFile.exists()) {
								quiz.put("pinyin", pinyinFile.getAbsolutePath());
							}

							descFile = new File(file, descFileName);
							if (descFile.exists()) {
								quiz.put("desc", descFile.getAbsolutePath());
							}
						}
					}
				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
				}
                // The row is inserted even when a put failed, with whatever fields were set before
                // the error.
                quizRepository.database.insert("quiz", quiz);
            }
            lr.close();

            if (callback != null) {
                callback.onDone();
            }
        } catch (IOException e) {
            // An IOException while reading keeps any rows inserted so far and calls neither
            // callback.
            e.printStackTrace();
        }
    }
}
