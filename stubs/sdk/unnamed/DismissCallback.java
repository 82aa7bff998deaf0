// Stand-in for the picker library's dismiss callback (unnamed.DismissCallback): told, with the picker,
// when the picker closes.
package unnamed;

public interface DismissCallback {
    void onDismiss(Object picker);
}
