// Stand-in for the picker library's scroll callback (unnamed.OptionsChangeCallback): the options under
// the wheel's middle line after each scroll (one column; the others are 0).
package unnamed;

public interface OptionsChangeCallback {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
