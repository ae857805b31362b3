package models;

/**
 * The weather at the building, as the dashboard's header shows it; empty until it is loaded.
 */
public class Weather {
    /**
     * Empty strings, not null, so the header can show them before loading.
     */
    public String status = "";
    public String temperature = "";
}
