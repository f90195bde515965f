package androidx.databinding;

// Stand-in for the interface that the data binding compiler generates: empty, as for an app
// without binding adapters.
public interface DataBindingComponent {
}
