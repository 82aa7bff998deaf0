// Stand-in for the chart library's description label (unnamed.Description, MPAndroidChart-like).
package unnamed;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
