package app.camera.model;

/**
 * The range form of a device property: its least and greatest value and the step between them.
 */
public class PropertyRange {
    public Object min;
    public Object max;
    public Object step;

    public void setMin(Object min) {
        this.min = min;
    }

    public void setMax(Object max) {
        this.max = max;
    }

    public void setStep(Object step) {
        this.step = step;
    }
}
