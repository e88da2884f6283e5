// Stand-in for the androidx.databinding runtime: the per-binding component (none here).
package androidx.databinding;

public interface DataBindingComponent {
}
