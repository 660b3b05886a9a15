/*
 * Tracks one lesson's quiz: the constructor loads counters from the lesson record and the category
 * from its store, loadContent fetches the question at index progress, and submit records a score.
 * Because submit advances progress, the next question's content needs another loadContent call.
 * submit writes score and progress back to the lesson store and, unless autoReplay is set, updates
 * the store-wide progress as well.
 */
package com.galtalin.main;

import android.graphics.Bitmap;

import com.alnora.util.BitmapDecoder;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.StoreRepository;
import com.galtalin.util.StarCalculator;

import java.io.File;

import org.json.JSONObject;

public final class QuizItem
{
  private TxApplication application;
  private File audioFile;
  private String answer;
  /**
   * One array per colon-separated part of the answer, each holding that part's characters as
   * one-character strings.
   */
  private String[][] answerChars;
  /**
   * Holds the length of the last answer part only, because loadContent overwrites it for each
   * part.
   */
  private int answerLength;
  private boolean autoReplay;
  private String descriptionFile;
  private String descriptionText;
  /**
   * Number of questions already submitted, which is also the index of the quiz that loadContent
   * fetches.
   */
  private int progress;
  private String pinyin;
  private String[] pinyinWords;
  private int lessonId;
  /**
   * Sum of the scores submitted since construction or the last replay.
   */
  private int score;
  private int lastScore;
  private int category;
  private int total;
  private String storeId;
  private int sequence;
  private int audioType;
  private Bitmap tipImage;

  public QuizItem(TxApplication application, int lessonId, boolean autoReplay)
  {
    this.application = application;
    this.lessonId = lessonId;
    this.autoReplay = autoReplay;
    JSONObject lesson = application.getLessonDb().getLesson(lessonId);
    this.progress = lesson.optInt("progress");
    this.score = lesson.optInt("score");
    this.total = lesson.optInt("total");
    this.storeId = lesson.optString("store_id");
    this.sequence = lesson.optInt("seq");
    this.audioType = lesson.optInt("audio");
    this.category = application.getLessonDb().getStoreOfLesson(lessonId).optInt("category");
    // A finished lesson opened with autoReplay restarts at zero in memory only; the stored values
    // change at the next submit.
    if ((isComplete()) && (autoReplay))
      replay();
  }

  public final boolean isAudio2()
  {
    return this.audioType == 2;
  }

  public final boolean isAudio1()
  {
    return this.audioType == 1;
  }

  public final boolean isAudio4()
  {
    return this.audioType == 4;
  }

  public final boolean isAudio3()
  {
    return this.audioType == 3;
  }

  public final boolean isComplete()
  {
    // optInt gives 0 for a missing total, so such a lesson counts as complete from the start.
    return this.progress >= this.total;
  }

  public final void loadContent()
  {
    JSONObject quiz = this.application.getQuizResultDb().getQuiz(this.lessonId, this.progress);
    String pinyin = quiz.optString("pinyin");
    // The pinyin field is taken as a file path when such a file exists; otherwise, if not blank,
    // it is split into syllables.
    File pinyinFile = new File(pinyin);
    if (pinyinFile.exists())
    {
      // The pinyin is an image file; a tip image may sit next to it
      File tipFile = new File(pinyinFile.getParentFile(), "tip.png");
      if (tipFile.exists())
        this.tipImage = BitmapDecoder.decode(tipFile.getAbsolutePath());
      else if (StoreRepository.isCategoryTwo(this.category))
        this.tipImage = BitmapDecoder.decodeResource(this.application.getApplicationContext(), R.drawable.tip_mmr);
      else if (StoreRepository.isCategoryThree(this.category))
        this.tipImage = BitmapDecoder.decodeResource(this.application.getApplicationContext(), R.drawable.tip_spk);
      else
        this.tipImage = null;
      this.pinyin = pinyin;
      this.pinyinWords = null;
    }
    else if ((pinyin != null) && (pinyin.trim().length() > 0))
    {
      // Example: "ni hao" gives {"ni", "hao"}; a double space would add an empty entry.
      this.pinyinWords = pinyin.split(" ");
      this.pinyin = null;
      this.tipImage = null;
    }
    String audioPath = quiz.optString("audio");
    File audioFile = new File(audioPath);
    // Without an existing file, audioFile is null and getAudioPath returns null.
    if (audioFile.exists())
      this.audioFile = audioFile;
    else
      this.audioFile = null;
    this.answer = quiz.optString("answer");
    // Example: answer "ab:c" yields answerChars {{"a","b"},{"c"}} and answerLength 1; an empty
    // answer yields one empty part and length 0.
    String[] parts = this.answer.split(":");
    this.answerChars = new String[parts.length][];
    for (int i = 0; i < parts.length; i++)
    {
      String part = parts[i];
      this.answerLength = part.length();
      String[] chars = new String[part.length()];
      for (int j = 0; j < part.length(); j++)
        chars[j] = String.valueOf(part.charAt(j));
      this.answerChars[i] = chars;
    }
    String desc = quiz.optString("desc");
    // As with pinyin, an existing path sets descriptionFile, and anything else becomes
    // descriptionText, so exactly one of them is non-null afterwards.
    File descFile = new File(desc);
    if (descFile.exists())
    {
      this.descriptionFile = desc;
      this.descriptionText = null;
      return;
    }
    this.descriptionText = desc;
    this.descriptionFile = null;
  }

  public final int getScoreRate()
  {
    return StarCalculator.calculateStars(this.total, this.score);
  }

  public final int getProgress()
  {
    return this.progress;
  }

  public final int getTotal()
  {
    return this.total;
  }

  public final String getStoreId()
  {
    return this.storeId;
  }

  public final int getSequence()
  {
    return this.sequence;
  }

  public final int getScore()
  {
    return this.score;
  }

  public final int getLastScore()
  {
    return this.lastScore;
  }

  public final String[] getPinyinWords()
  {
    return this.pinyinWords;
  }

  public final String getAnswer()
  {
    return this.answer;
  }

  public final String getAudioPath()
  {
    if (this.audioFile != null)
      return this.audioFile.getAbsolutePath();
    return null;
  }

  public final int getAnswerLength()
  {
    return this.answerLength;
  }

  public final String getPinyin()
  {
    return this.pinyin;
  }

  public final void replay()
  {
    // Only in-memory counters are reset; nothing is written to the lesson store here.
    this.progress = 0;
    this.score = 0;
  }

  public final String getDescriptionFile()
  {
    return this.descriptionFile;
  }

  public final void submit(int score)
  {
    // lastScore keeps just this submission, while score accumulates across submissions.
    this.lastScore = score;
    this.progress++;
    this.score += score;
    // Lesson progress is saved even with autoReplay. For the store update below, sequence 3 with
    // progress 4 of total 10 gives 200 + 40 = 240, and total must be nonzero for that division.
    this.application.getLessonDb().updateScoreProgress(this.lessonId, this.score, this.progress);
    // Store progress: 100 per finished lesson plus the percentage of the current one
    if (!this.autoReplay)
      this.application.getStoreDb().updateProgress(this.storeId, 100 * (this.sequence - 1) + 100 * this.progress / this.total);
  }

  public final String getDescriptionText()
  {
    return this.descriptionText;
  }

  public final String[][] getAnswerChars()
  {
    return this.answerChars;
  }

  public final Bitmap getTipImage()
  {
    return this.tipImage;
  }
}
