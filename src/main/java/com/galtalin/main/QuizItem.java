package com.galtalin.main;

import android.graphics.Bitmap;

import com.alnora.util.BitmapDecoder;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.StoreRepository;
import com.galtalin.util.StarCalculator;

import java.io.File;

import org.json.JSONObject;

/**
 * Quiz state for one lesson. Progress and score come from the lesson database, and the question
 * content is loaded one step at a time by loadContent.
 */
public final class QuizItem
{
  private TxApplication application;
  private File audioFile;
  private String answer;
  private String[][] answerChars;
  private int answerLength;
  private boolean autoReplay;
  private String descriptionFile;
  private String descriptionText;
  private int progress;
  private String pinyin;
  private String[] pinyinWords;
  private int quizId;
  private int score;
  private int lastScore;
  private int category;
  private int total;
  private String storeId;
  private int sequence;
  private int audioType;
  private Bitmap tipImage;

  public QuizItem(TxApplication paramTxApplication, int paramInt, boolean paramBoolean)
  {
    this.application = paramTxApplication;
    this.quizId = paramInt;
    this.autoReplay = paramBoolean;
    JSONObject localJSONObject = paramTxApplication.getLessonDb().getLesson(paramInt);
    this.progress = localJSONObject.optInt("progress");
    this.score = localJSONObject.optInt("score");
    this.total = localJSONObject.optInt("total");
    this.storeId = localJSONObject.optString("store_id");
    this.sequence = localJSONObject.optInt("seq");
    this.audioType = localJSONObject.optInt("audio");
    this.category = paramTxApplication.getLessonDb().getStoreOfLesson(paramInt).optInt("category");
    // With autoReplay, a finished lesson restarts in memory only; nothing is saved until the next
    // submit.
    if ((isComplete()) && (paramBoolean))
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
    // Also true when total is 0 or missing, since optInt then yields 0.
    return this.progress >= this.total;
  }

  /**
   * Loads the question at index progress, so it must be called again after each submit.
   */
  public final void loadContent()
  {
    JSONObject localJSONObject = this.application.getQuizResultDb().getQuiz(this.quizId, this.progress);
    String str = localJSONObject.optString("pinyin");
    File localFile1 = new File(str);
    // pinyin is used as an image path when that file exists, otherwise as space-separated words;
    // an empty or blank value leaves the previous pinyin, words and tip image unchanged.
    if (localFile1.exists())
    {
      // The pinyin is an image file; a tip image may sit next to it
      File localFile2 = new File(localFile1.getParentFile(), "tip.png");
      if (localFile2.exists())
        this.tipImage = BitmapDecoder.decode(localFile2.getAbsolutePath());
      else if (StoreRepository.isCategoryTwo(this.category))
        this.tipImage = BitmapDecoder.decodeResource(this.application.getApplicationContext(), R.drawable.tip_mmr);
      else if (StoreRepository.isCategoryThree(this.category))
        this.tipImage = BitmapDecoder.decodeResource(this.application.getApplicationContext(), R.drawable.tip_spk);
      else
        this.tipImage = null;
      this.pinyin = str;
      this.pinyinWords = null;
    }
    else if ((str != null) && (str.trim().length() > 0))
    {
      this.pinyinWords = str.split(" ");
      this.pinyin = null;
      this.tipImage = null;
    }
    String str1 = localJSONObject.optString("audio");
    File localFile3 = new File(str1);
    if (localFile3.exists())
      this.audioFile = localFile3;
    else
      this.audioFile = null;
    this.answer = localJSONObject.optString("answer");
    // Each ':'-separated part becomes an array of single characters, e.g. "ab:cd" gives
    // [[a,b],[c,d]].
    String[] arrayOfString3 = this.answer.split(":");
    this.answerChars = new String[arrayOfString3.length][];
    for (int j = 0; j < arrayOfString3.length; j++)
    {
      String str4 = arrayOfString3[j];
      // answerLength ends up as the length of the last part only.
      this.answerLength = str4.length();
      String[] arrayOfString4 = new String[str4.length()];
      for (int k = 0; k < str4.length(); k++)
        arrayOfString4[k] = String.valueOf(str4.charAt(k));
      this.answerChars[j] = arrayOfString4;
    }
    String str2 = localJSONObject.optString("desc");
    File localFile4 = new File(str2);
    // desc is treated as a file path when such a file exists, otherwise as literal text.
    if (localFile4.exists())
    {
      this.descriptionFile = str2;
      this.descriptionText = null;
      return;
    }
    this.descriptionText = str2;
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

  /**
   * Resets only in memory; the lesson database keeps the old values until submit saves new ones.
   */
  public final void replay()
  {
    this.progress = 0;
    this.score = 0;
  }

  public final String getDescriptionFile()
  {
    return this.descriptionFile;
  }

  /**
   * Counts one answered question, adds its score and saves both. In replay mode the store progress
   * is left alone; otherwise total must be non-zero. For example, sequence 3 at progress 4 of 10
   * gives 200 + 40 = 240, with integer division truncating.
   */
  public final void submit(int paramInt)
  {
    this.lastScore = paramInt;
    this.progress = (1 + this.progress);
    this.score = (paramInt + this.score);
    this.application.getLessonDb().updateScoreProgress(this.quizId, this.score, this.progress);
    // Store progress: 100 per finished lesson plus the percentage of the current one
    if (!this.autoReplay)
      this.application.getStoreDb().updateProgress(this.storeId, 100 * (-1 + this.sequence) + 100 * this.progress / this.total);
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
