/*
 * Holds one pending upload batch as a pair: the absolute path of a packed log file and its
 * contents, already wrapped as JSON array text by EventStore.query.
 */
package com.zalrelin.report;

import android.text.TextUtils;

public class EventFile {

   /**
    * 日志文件的名称（绝对路径）
    */
   private String name;
   /**
    * 日志文件的内容
    */
   private String eventsString;

   public EventFile(String name, String eventsString) {
      this.name = name;
      this.eventsString = eventsString;
   }

   /**
    * 判断日志内容是否有效
    */
   public boolean isValid() {
      // Both parts must be non-empty; the setters can later clear either one and make the batch
      // invalid.
      return !TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.eventsString);
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getEventsString() {
      return eventsString;
   }

   public void setEventsString(String eventsString) {
      this.eventsString = eventsString;
   }
}
