package com.solvemex.driver.DTO;

/**
 * The server's clock, in epoch milliseconds, as cap/syncTime returns it.
 */
public class TimeOffsetDTO {
    private long time;

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
