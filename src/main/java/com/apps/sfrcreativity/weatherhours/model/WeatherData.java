/*
 * Holds one parsed forecast: a city, the current conditions, and a list of days that each hold a
 * list of hourly entries. Every field starts as an empty object, list or string, so getters return
 * non-null values before anything is set, unless a setter is passed null. The getters return the
 * stored lists themselves, so a caller that adds to them changes this object.
 */
package com.apps.sfrcreativity.weatherhours.model;

import java.util.ArrayList;

public class WeatherData {
    /**
     * setDays replaces this reference without copying, so afterwards the caller's list and this
     * object share it.
     */
    private ArrayList<DayForecast> days = new ArrayList<>();
    private HourForecast current = new HourForecast();
    private City city = new City();

    public ArrayList<DayForecast> getDays() {
        return days;
    }

    public void setDays(ArrayList<DayForecast> days) {
        this.days = days;
    }

    /**
     * Indexes straight into days, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException; for example, getDay(0) throws on a fresh object that has no days.
     */
    public DayForecast getDay(int position) {
        return days.get(position);
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public HourForecast getCurrent() {
        return current;
    }

    public void setCurrent(HourForecast current) {
        this.current = current;
    }

    /**
     * Numeric fields default to 0 and strings to empty, so an unset city has id 0 at latitude 0
     * and longitude 0.
     */
    public static class City {
        private String country = "", name = "";
        private long id;
        private double latitude;
        private double longitude;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Overwrites all five fields in one call, the same as calling the five setters in turn.
         */
        public void update(String country, String name, long id, double latitude, double longitude) {
            this.country = country;
            this.name = name;
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * hours keeps insertion order: addHour appends, and getHour(i) returns the i-th entry added,
     * throwing for an index outside the list.
     */
    public static class DayForecast {
        private ArrayList<HourForecast> hours = new ArrayList<>();
        public HourForecast getHour(int position) {
            return hours.get(position);
        }
        public ArrayList<HourForecast> getHours() {
            return hours;
        }
        public void addHour(HourForecast hour) {
            hours.add(hour);
        }
    }

    /**
     * One forecast entry stored as plain values; the setters assign without checks, so any range
     * limits come from the caller.
     */
    public static class HourForecast {

        private long timestamp;
        private int code;
        private long sunrise;
        private long sunset;
        private double temperature;
        private double tempMin;
        private double feelsLike;
        private double dewPoint;
        private double humidity;
        private double pressure;
        private double windSpeed;
        private double windDirection;
        private double cloudiness;
        private double seaLevel;
        private double groundLevel;
        /**
         * The strings start empty, so description, main and icon are never null unless a setter is
         * passed null.
         */
        private String description ="";
        private String main ="";
        private String icon ="";

        /**
         * Rounds to the nearest whole number with Math.round, where halves go up: 21.5 gives 22
         * and -2.5 gives -2. The long result is then cast to int.
         */
        public int getTempMin() {
            return (int) Math.round(tempMin);
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public void setTempMin(double tempMin) {
            this.tempMin = tempMin;
        }
        public void setCode(int code) {
            this.code = code;
        }
        public void setSunset(long sunset) {
            this.sunset = sunset;
        }
        /**
         * Rounds the same way as getTempMin, so 19.4 gives 19; the other numeric getters return
         * the stored double unrounded.
         */
        public int getTemperature() {
            return (int) Math.round(temperature);
        }
        public void setMain(String main) {
            this.main = main;
        }
        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
        public int getCode() {
            return code;
        }
        public void setFeelsLike(double feelsLike) {
            this.feelsLike = feelsLike;
        }
        public void setSunrise(long sunrise) {
            this.sunrise = sunrise;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public long getTimestamp() {
            return timestamp;
        }
        public void setDewPoint(double dewPoint) {
            this.dewPoint = dewPoint;
        }
        public long getSunrise() {
            return sunrise;
        }
        public void setHumidity(double humidity) {
            this.humidity = humidity;
        }
        public String getIcon() {
            return icon;
        }
        public void setPressure(double pressure) {
            this.pressure = pressure;
        }
        public String getMain() {
            return main;
        }
        public void setWindSpeed(double windSpeed) {
            this.windSpeed = windSpeed;
        }
        public String getDescription() {
            return description;
        }
        public void setSeaLevel(double seaLevel) {
            this.seaLevel = seaLevel;
        }
        public double getFeelsLike() {
            return feelsLike;
        }
        public void setGroundLevel(double groundLevel) {
            this.groundLevel = groundLevel;
        }
        public double getDewPoint() {
            return dewPoint;
        }
        public void setWindDirection(double windDirection) {
            this.windDirection = windDirection;
        }
        public double getHumidity() {
            return humidity;
        }
        public void setCloudiness(double cloudiness) {
            this.cloudiness = cloudiness;
        }
        public double getPressure() {
            return pressure;
        }
        public double getWindSpeed() {
            return windSpeed;
        }
        public double getSeaLevel() {
            return seaLevel;
        }
        public double getGroundLevel() {
            return groundLevel;
        }
        public double getWindDirection() {
            return windDirection;
        }
        public double getCloudiness() {
            return cloudiness;
        }
    }
}
