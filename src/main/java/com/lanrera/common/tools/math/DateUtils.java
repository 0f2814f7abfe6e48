/*
 * Converts between dates and strings and does date arithmetic on java.util.Date, using the
 * platform default time zone and locale except in getRssDate. Parsing helpers return null for null
 * or unparseable input instead of throwing. Duration helpers split a millisecond difference into
 * days, hours, minutes and seconds. Month helpers read the current date with the deprecated Date
 * getters, which count years from 1900 and months from zero.
 */
package com.lanrera.common.tools.math;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public final class DateUtils {
	/**
	 * One day in milliseconds, 86,400,000; the int product fits without overflow before widening
	 * to long.
	 */
	private static final long DAY = 1000 * 60 * 60 * 24;
	private static final long HOUR = 1000 * 60 * 60;
	private static final long MINUTE = 1000 * 60;
	private static final long SECOND = 1000;
	private static final String TIME_FORMAT = "{0}天{1}小时{2}分钟{3}秒";

	private DateUtils() {

	}

	public static String getDateString(Date date, String dateFormat) {
		if (date != null) {
			// A new SimpleDateFormat is built on each call, so no formatter state is shared
			// between threads.
			DateFormat format = new SimpleDateFormat(dateFormat);
			return format.format(date);
		}
		return null;
	}
	
	
	/**
	 * The string is read as getDate reads it; null or unparseable input gives null.
	 */
	public static String getDateString(String date, String dateFormat) {
		return getDateString(getDate(date), dateFormat);
	}

	public static String getDateString(Date date) {
		if (date != null) {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return format.format(date);
		}
		return null;
	}

	/**
	 * Reads only "yyyy-MM-dd"; the default lenient parser stops after the day, so "2017-01-05
	 * 10:00" still parses to midnight of that date.
	 */
	public static Date getDate(String dateString) {
		if (dateString != null) {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				return format.parse(dateString);
			} catch (ParseException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 
	 * @param dateString
	 * @param formatString
	 *            yyyy-MM-dd HH:mm:ss
	 */
	public static Date getDateByFormat(String dateString, String formatString) {
		if (dateString != null) {
			DateFormat format = new SimpleDateFormat(formatString);
			try {
				return format.parse(dateString);
			} catch (ParseException e) {
				return null;
			}
		}
		return null;
	}

	public static Date getDateByFormat(String dateString) {
		return getDateByFormat(dateString, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * get now String
	 * 
	 * @return String
	 */
	public static String getNow() {
		return getDateString(new Date(), "yyyyMMdd HHmmss");
	}

	/**
	 * get now String
	 * 
	 * @return String
	 */
	public static String getNowShort() {
		return getDateString(new Date(), "yyyy-MM-dd");
	}

	public static String getNowImprove() {
		return getDateString(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * get tomorrow's date without time
	 */
	public static Date getTomorrow() {
		Date date = new Date();
		Date tomorrow = org.apache.commons.lang.time.DateUtils.addDays(date, 1);
		String dateStr = getDateString(tomorrow);
		// Formatting to "yyyy-MM-dd" and parsing back drops the time of day, giving midnight of
		// tomorrow.
		return getDate(dateStr);
	}

	public static String sub(Date fromDate, Date toDate) {
		return sub(fromDate, toDate, TIME_FORMAT);
	}

	/**
	 * Each unit takes the quotient and the remainder feeds the next. Example: 90,061,000 ms gives
	 * 1 day, remainder 3,661,000 gives 1 hour, remainder 61,000 gives 1 minute and 1 second, so
	 * "1天1小时1分钟1秒".
	 */
	public static String sub(Date fromDate, Date toDate, String format) {
		// 毫秒ms
		long time = toDate.getTime() - fromDate.getTime();

		int day = (int) (time / DAY);
		time = time - day * DAY;
		int hour = (int) (time / HOUR);
		time = time - hour * HOUR;

		int minute = (int) (time / MINUTE);
		time = time - minute * MINUTE;
		int second = (int) (time / SECOND);

		return MessageFormat.format(format, day, hour, minute, second);
	}
	
	public static int subDays(Date fromDate, Date toDate) {
		// 毫秒ms
		long time = toDate.getTime() - fromDate.getTime();

		// Integer division truncates toward zero, so 47 hours counts as 1 day.
		return (int) (time / DAY);
	}

	public static String remain(Date toDate, String format) {
		return sub(new Date(), toDate, format);
	}

	public static String remain(Date toDate) {
		return sub(new Date(), toDate);
	}

	public static Date addDays(Date date, int amount) {
		return org.apache.commons.lang.time.DateUtils.addDays(date, amount);
	}

	public static Date subDays(Date date, int amount) {
		return org.apache.commons.lang.time.DateUtils.addDays(date, 0 - amount);
	}

	public static String getRssDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
		SimpleTimeZone zone = new SimpleTimeZone(8, "GMT");
		format.setTimeZone(zone);
		return format.format(date);
	}

	@SuppressWarnings("deprecation")
	public static boolean isLastMonth(Date date) {
		Date current = new Date();

		int year = date.getYear();
		int currentYear = current.getYear();

		int month = date.getMonth();
		int currentMonth = current.getMonth();

		if (year == currentYear && month + 1 == currentMonth) {
			return true;
		}
		// Covers the year boundary: a December date counts as last month when the current date is
		// in the following January.
		if ((year + 1) == currentYear && month == Calendar.DECEMBER && currentMonth == Calendar.JANUARY) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	public static String getLastMonth() {
		Date current = new Date();
		int day = current.getDate();
		// Going back one more day than the day of month lands in the previous month. Example: on
		// March 15, 16 days back gives February 27, formatted as that year and month.
		Date lastMonthDay = subDays(current, day + 1);
		return getDateString(lastMonthDay, "yyyy年MM月");
	}

	@SuppressWarnings("deprecation")
	public static Date firstDayOfMonth() {
		Date current = new Date();
		int year = current.getYear();
		int month = current.getMonth();
		int date = 1;
		// The deprecated constructor takes the same 1900-based year and zero-based month the
		// getters return, so this is midnight on the first of the current month.
		return new Date(year, month, date);
	}

	@SuppressWarnings("deprecation")
	public static String getLastMonth(String format) {
		Date current = new Date();
		int day = current.getDate();
		Date lastMonthDay = subDays(current, day + 1);
		return getDateString(lastMonthDay, format);
	}

	public static Date lastDayOfLastMonth() {
		Date firstDayOfMonth = firstDayOfMonth();
		// Midnight on the last day of the previous month.
		return subDays(firstDayOfMonth, 1);
	}

	public static void main(String[] args) {
		System.out.println(getNowShort());
	}
	
	/**
	 * 计算两个日期之间的时间，计算保留到8位的小数精度
	 * @param start 开始日期
	 * @param end 结束日期
	 */
	public static Double getYear(Date start,Date end){
		 	// 确认 start< end 
				if(start.after(end)){
					Date t = start;
					start = end;
					end = t;
				}
				// 计算相差天数
				long day = (end.getTime() - start.getTime()) / DAY;  
				BigDecimal num = new BigDecimal(day+"");
				BigDecimal divideNum = new BigDecimal("365");
				// Divides by 365 and rounds down at 8 places. Example: 100 days gives 0.27397260,
				// 730 days gives 2.0.
				num = num.divide(divideNum,8,BigDecimal.ROUND_DOWN);
				return num.doubleValue();
			}
	
	
	
	/** 
     * 根据特定格式比较两个date()大小，yyyy-MM-dd HH:mm:ss
     * 
     * @param date1 String 
     * @param date2 String 
     * @return 1：date1>date2;0:date1=date2; -1:date1<date2;0:Exception; 
     */  
    public static int compare_date(String date1, String date2) {  

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 

        try {  
            Date dt1 = df.parse(date1);  
            Date dt2 = df.parse(date2);  
            if (dt1.getTime() > dt2.getTime()) {  
                return 1;  
            } else if (dt1.getTime() < dt2.getTime()) {  
                return -1;  
            } else {  
                return 0;  
            }  
        } catch (Exception exception) {  
            exception.printStackTrace();  
        }  
        // A parse failure also yields 0, so it cannot be told apart from equal dates.
        return 0;  
    }  
	
    
    
    
    
    
    /**
	 * 算两个日期之间相隔的月份
	 * 2017-01-01和2017-02-01日期之间算1个月时间间隔
	 */
    public static Integer getSubMonth(String date1, String date2) {
    	
    	SimpleDateFormat sdf  = new SimpleDateFormat( "yyyy-MM-dd" );
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        int year = 0;//相差年份
        
        try{
        	c1.setTime( sdf.parse(date1));
        	c2.setTime( sdf.parse(date2));
        	// Only year and month are compared; the day is ignored, so 2017-01-31 and 2017-02-01
        	// are one month apart.
        	year  = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
            // When date2 falls in an earlier year, the operands are swapped so the result stays
            // positive.
            if( year<0 ){
            	//先把负数转正数
            	year  = 0-year;
            	return year* 12 + c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
            }else{
            	// Example: 2017-01-15 to 2018-03-01 gives 1 × 12 + 2 − 0 = 14. In the same year
            	// with date2 in an earlier month, the result is negative.
            	return year * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
            }
        }catch(Exception e){
        	e.printStackTrace();
            return null;
        }
    }
    /**
   	 * 给一个时间，增加固定月份 
   	 * 2017-01-01加2个月等于2017-03-01
   	 */
    public static String getAddMonth(String date1, Integer month){
    	//加上月份
        return getDateString(org.apache.commons.lang.time.DateUtils.addMonths(getDate(date1), month));
    }
    
    
    
    
	}
