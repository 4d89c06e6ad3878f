/*
 * Formats timestamps as text and turns the gap between two dates into a short relative phrase.
 * printDifference splits the gap into days, hours, minutes and seconds, kept in fields that each
 * call overwrites. For gaps of a week or more it falls back to getDateCurrentTimeZone.
 */
package com.torletor.troops.utill;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    // formatType 0 gives date and time, any other value gives day and month
    public String getDateCurrentTimeZone(long timestamp, int formatType) {
        try {
            SimpleDateFormat sdf;
            if (formatType == 0) {
                sdf = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
            } else {
                sdf = new SimpleDateFormat("dd MMM");
            }
            // The formatter uses the default time zone, and any formatting error yields an empty
            // string.
            return sdf.format(new Timestamp(timestamp));
        } catch (Exception e) {
        }
        return "";
    }

    public Integer days = 0;
    long millisDifference;
    public Integer hours;
    Integer seconds = 0;

    public Integer minutes = 0;

    public String printDifference(Date startDate, Date endDate, long timestamp) {

        millisDifference = endDate.getTime() - startDate.getTime();

        days = (int) (millisDifference / (24 * 60 * 60 * 1000));
        hours = (int) ((millisDifference - (days * 24L * 60 * 60 * 1000)) / (60 * 60 * 1000));
        minutes = (int) ((millisDifference - (days * 24L * 60 * 60 * 1000)) - (hours * 60 * 60 * 1000)) / (1000 * 60);

        // When start is after end, the minus sign is dropped here for hours, below for days, and
        // when minutes are printed.
        hours = (hours < 0 ? -hours : hours);
        seconds = (int) millisDifference / 1000 % 60;


        if (days < 1) {
            days = Integer.parseInt(String.valueOf(days).replaceAll("-", ""));
        } else {
            if (hours > 24)
                days = hours / 24;

        }

        // A gap of 3 h 30 m gives days 0 and hours 3, so the output is "3 hours ago". A gap of 5 m
        // gives "5 minutes ago", and a zero gap leaves the string empty.
        String output = "";

        if (days < 7) {

            if (days < 1) {
                if (hours != 0) {
                    output = output + hours + " hours ago";
                } else {
                    if (minutes != 0) {
                        output = output + String.valueOf(minutes).replaceAll("-", "") + " minutes ago";

                    } else if (seconds != 0) {
                        output = output + "just now";
                    }
                }

            } else {
                output = output + days + " days ago";
            }

        } else {
            output = getDateCurrentTimeZone(timestamp, 1);
        }

        return output;
    }

}
