package unnamed;

public interface ElementVisitor extends Callback {
    public void visit(HeaderElement element);

    public void visit(ParagraphElement element);

    public void visit(ListElement element);

    public void visit(TableElement element);

    public void visit(ImageElement element);

    public void visit(LinkElement element);

    public void visit(QuoteElement element);

    public void visit(CodeElement element);

    public void visit(RuleElement element);

    public void visit(CaptionElement element);

    public void visit(SectionElement element);

    public void visit(NoteElement element);

    public void visit(IconElement element);

    public void visit(ButtonElement element);

    public void visit(LabelElement element);

    public void visit(SpacerElement element);

    public void visit(RowElement element);

    public void visit(BoxElement element);

    public void visit(FrameElement element);

    public void visit(TextElement element);

    public void visit(GroupElement element);
}
