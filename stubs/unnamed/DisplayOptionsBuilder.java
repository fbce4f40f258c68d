// Stand-in for the image loader library's display options builder (not served): keeps no option.
package unnamed;

public class DisplayOptionsBuilder {

    public DisplayOptionsBuilder c() {
        return this;
    }

    public DisplayOptionsBuilder b() {
        return this;
    }

    public DisplayOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
        return this;
    }

    public DisplayImageOptions build() {
        return new DisplayImageOptions();
    }
}
