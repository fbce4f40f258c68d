/*
 * Fluent builder that adds a caption to the fields inherited from BaseBuilder; each setter returns
 * this so calls chain, and the second constructor starts from another builder's options.
 */
package unnamed;

public class Builder extends BaseBuilder {

    CharSequence caption;
    
    public Builder() {
    }
    
    public Builder(NotificationBuilder builder) {
        applyOptions(builder);
    }
    
    public Builder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Builder setSubtitle(CharSequence subTitle) {
        this.subtitle = subTitle;
        // Flags the subtitle as explicitly set, even when the value passed is null.
        subtitleSet = true;
        return this;
    }

    /**
     * Sets the caption text.
     * 
     * @param caption the caption to display.
     */
    public Builder setCaption(CharSequence caption) {
        this.caption = caption;
        return this;
    }

}
