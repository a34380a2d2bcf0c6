package unnamed;

/**
 * Main screen button of one catalogue section: the section's image above its name.
 */
public final class SectionButton extends LabeledButton {
    private final Section section;

    public SectionButton(Section section) {
        super(section.getTitle(), section.getImage());
        this.section = section;
    }

    public Section getSection() {
        return section;
    }
}
