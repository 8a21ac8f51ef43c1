package unnamed;

public interface ChoiceListener extends ItemClickListener {

    void onChoice(int item);

    @Override
    default void onItemClick(int position) {
        onChoice(position);
    }
}
