// Stands in for the component interface the data-binding compiler generates. Every binding
// adapter of the app is static, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
