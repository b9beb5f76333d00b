package cn.ralmevex.AirBox.bean;

/**
 * One daily_forecast day of the weather API, as Gson maps it.
 */
public class WeatherBean {
	public String date;
	public Cond cond;
	public Tmp tmp;

	public static class Cond {
		public String txt_d;
	}

	public static class Tmp {
		public String max;
		public String min;
	}
}
