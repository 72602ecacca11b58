/*
 * Groups the data holders for each kind of card a discover feed can show, as static nested classes
 * that each extend the abstract BaseCard. Each concrete card is a plain value object: callers read
 * and assign its public fields directly, and it has no constructors, checks or behaviour of its
 * own. BaseCard exposes no public or protected members, so code holding a BaseCard must cast it to
 * its concrete type to reach any data. Fields without an initializer start as null, 0 or false, so
 * readers should expect those defaults on a card that was never filled.
 */
package com.pelratec.discover.bean;

import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.SimplePersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only private members of its own. The card types below are reached as DiscoverCard.MainCard
 * and so on, and because they are static they need no DiscoverCard instance.
 */
public class DiscoverCard {
  private String keyOne = "qwert1231b4ghbw534q";
  private String keyTwo = "qwert1231b4ghbw53hhw4q";
  private String keyThree = "qwert1231b4ghjn6j5bw534q";
  private String keyFour = "qwert1231b4ghbwh354tbr534q";
  private String keyFive = "qwert1231b4g5jwnhsthbw534q";

  private  String getKeyOne() {
    return keyOne;
  }

  private  String getKeyFour() {
    return keyFour;
  }

  private  String getKeyTwo() {
    return keyTwo;
  }

  private  String getKeyThree() {
    return keyThree;
  }

  private  String getKeyFive() {
    return keyFive;
  }

  private  void setKeyOne(String keyOne) {
    this.keyOne = keyOne;
  }

  private  void setKeyFour(String keyFour) {
    this.keyFour = keyFour;
  }

  private  void setKeyTwo(String keyTwo) {
    this.keyTwo = keyTwo;
  }

  private  void setKeyThree(String keyThree) {
    this.keyThree = keyThree;
  }

  private  void setKeyFive(String keyFive) {
    this.keyFive = keyFive;
  }

  /**
   * Common supertype for every card below. It is abstract, so it cannot be created on its own, and
   * it adds no visible state, so a variable typed BaseCard tells only which family an object
   * belongs to, not what it holds.
   */
  public static abstract class BaseCard {
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Card built around one person's profile plus three counters. The counters are long and start at
   * 0, so a card whose counts were never set cannot be told apart from one whose counts really are
   * zero.
   */
  public static class MainCard extends BaseCard {
    /**
     * Null until a caller assigns it; nothing in this class checks it.
     */
    public PersonalInfo personalInfo;
    public long readNumberOfDay;
    public long bookRackCount;
    public long friendCount;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Card for a single book. The book's details come from one DiscoverCardBookData object, and
   * addPeopleCount is a separate int kept beside it.
   */
  public static class BookCard extends BaseCard {
    /**
     * Null until assigned. Once it is set, DiscoverCardBookData's isValid and isComplete can test
     * how much of the book it describes.
     */
    public DiscoverCardBookData bookIntroData;
    public int addPeopleCount;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Card for a book list, with a list of people attached to it.
   */
  public static class BookListCard extends BaseCard {
    public BookListMate bookListMate;
    /**
     * Unlike the list in GradeTopListCard, this one has no initializer, so it is null rather than
     * empty until a caller assigns it; code that iterates it must handle null.
     */
    public List<SimplePersonalInfo> simplePersonalInfos;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Card for an activity: a link, an image and two titles, all strings that stay null until set.
   */
  public static class ADCard extends BaseCard {
    public String activityLinkUrl;
    public String activityImgUrl;
    public String mainTitle;
    public String subTitle;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Holds the same four kinds of string as ADCard under different field names. The two classes
   * share no type other than BaseCard, so one cannot be passed where the other is expected.
   */
  public static class PosterCard extends BaseCard {
    public String mainTitle;
    public String subTitle;
    public String posterImgUrl;
    public String posterLinkUrl;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Holds two int counts, total and residue. They are plain fields with no check tying one to the
   * other, so any rule between them must be kept by whoever fills the card.
   */
  public static class BountyCard extends BaseCard {
    public int total;
    public int residue;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }

  /**
   * Card that pairs one person's profile with a list of other people and several long counters,
   * including a ranking, all starting at 0.
   */
  public static class GradeTopListCard extends BaseCard {
    public PersonalInfo personalInfo;

    /**
     * Starts as an empty ArrayList, so a freshly created card can be iterated or added to without
     * a null check, as long as no caller later sets the field to null.
     */
    public List<SimplePersonalInfo> simplePersonalInfos = new ArrayList<>();

    public long byAddBookCount;
    public long byCommentCount;
    public long byPraiseCount;

    public long gradeRanking;

    public long friendCount;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private  String getKeyOne() {
      return keyOne;
    }

    private  String getKeyFour() {
      return keyFour;
    }

    private  String getKeyTwo() {
      return keyTwo;
    }

    private  String getKeyThree() {
      return keyThree;
    }

    private  String getKeyFive() {
      return keyFive;
    }

    private  void setKeyOne(String keyOne) {
      this.keyOne = keyOne;
    }

    private  void setKeyFour(String keyFour) {
      this.keyFour = keyFour;
    }

    private  void setKeyTwo(String keyTwo) {
      this.keyTwo = keyTwo;
    }

    private  void setKeyThree(String keyThree) {
      this.keyThree = keyThree;
    }

    private  void setKeyFive(String keyFive) {
      this.keyFive = keyFive;
    }
  }
}
