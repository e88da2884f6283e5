/*
 * Plain record of start and end times, a label and a Callback.
 */
package app.photo;

import callback.Callback;

public class Transfer {

    public long startTime;
    public long endTime;
    public String label;
    public Callback callback;

}
