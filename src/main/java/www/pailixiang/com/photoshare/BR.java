package www.pailixiang.com.photoshare;

/** Binding variable ids, as the generated bindings and DataBinderMapperImpl number them. */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int presenter = 2;
    public static final int vm = 3;
}
