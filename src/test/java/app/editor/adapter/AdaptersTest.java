/*
 * Robolectric tests of the editor's list adapters. Each test builds a holder through bind, which
 * gives the item a real size and binds one position, then clicks it or reads its views. Every
 * callback an adapter reports lands in clicked through the adapter's listener or click, so one
 * list records the order of reports across several adapters. JUnit makes a fresh instance for each
 * test, so clicked starts empty in every test.
 */
package app.editor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortelor.eidtor.ui.activities.SavedPicturesTest;
import com.smarty.jacket.photo.eidtor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gallery.Folder;
import gallery.FolderContent;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    final Context context = RuntimeEnvironment.getApplication();
    final FrameLayout parent = new FrameLayout(context);
    final List<Object> clicked = new ArrayList<>();

    /**
     * The adapter is raw, so the generic holder calls are unchecked.
     */
    @SuppressWarnings("unchecked")
    RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        // View type 0 is passed because none of these adapters is given a second type here.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // An exact 100 by 100 measure and layout gives the item a non-zero size before binding, so
        // views that read their measured size have one.
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        holder.itemView.measure(size, size);
        holder.itemView.layout(0, 0, 100, 100);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Records the item and returns Unit.INSTANCE, so the method fits a callback slot that expects
     * a Kotlin function returning Unit.
     */
    Unit click(Object item) {
        clicked.add(item);
        return Unit.INSTANCE;
    }

    @Test
    public void toolClickReportsTheToolAndMovesTheHighlight() {
        ToolAdapter adapter = new ToolAdapter(clicked::add);
        ToolAdapter.ToolViewHolder text = (ToolAdapter.ToolViewHolder) bind(adapter, 7);
        assertEquals("Text", text.label.getText().toString());
        text.itemView.performClick();
        assertEquals(List.of(EditTool.TEXT), clicked);
        // The click moves the selection to position 7. Binding position 7 again then gives the
        // theme colour, and position 0 gives the dark colour, so each bind reads selectedIndex to
        // choose the label colour.
        assertEquals(7, adapter.selectedIndex);
        int theme = context.getColor(R.color.text_color_theme);
        assertEquals(theme, ((ToolAdapter.ToolViewHolder) bind(adapter, 7)).label.getCurrentTextColor());
        assertEquals(context.getColor(R.color.text_color_dark), ((ToolAdapter.ToolViewHolder) bind(adapter, 0)).label.getCurrentTextColor());
    }

    @Test
    public void subFiltersOfEachTool() {
        SubFilterAdapter adapter = new SubFilterAdapter();
        adapter.onItemClick = this::click;
        adapter.populateFilters(EditTool.STYLES);
        assertEquals(5, adapter.getItemCount());
        // The count goes from 5 to 7 rather than to 12, so populateFilters replaces the list for
        // each tool instead of appending to it.
        adapter.populateFilters(EditTool.ADD_ON);
        assertEquals(7, adapter.getItemCount());
        adapter.populateFilters(EditTool.MAKEOVER);
        assertEquals("Tattoos", adapter.subFilters.get(0).name);
        adapter.populateFilters(EditTool.BRUSH);
        assertEquals(4, adapter.getItemCount());
        SubFilterAdapter.SubFilterViewHolder row = (SubFilterAdapter.SubFilterViewHolder) bind(adapter, 1);
        assertEquals("Six Pack", row.subFilterName.getText().toString());
        row.itemView.performClick();
        // The click reports the key six_pack rather than the shown name Six Pack.
        assertEquals(List.of("six_pack"), clicked);
    }

    @Test
    public void colorPickerShowsTwelveColoursAndReportsOne() {
        ColorPickerAdapter adapter = new ColorPickerAdapter(context);
        adapter.listener = clicked::add;
        assertEquals(12, adapter.getItemCount());
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addItemDecoration(new SpaceItemDecoration(context, R.dimen.abc_action_bar_content_inset_material));
        // An unspecified measure followed by a 500 by 2000 layout makes the list create and place
        // holders; findViewHolderForAdapterPosition would return null for a position that was
        // never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        View item = list.findViewHolderForAdapterPosition(4).itemView;
        item.performClick();
        assertEquals(List.of(context.getColor(R.color.red_color_picker)), clicked);
        int space = context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_content_inset_material);
        // SpaceItemDecoration adds the same dimension on the left and on the bottom of every item.
        assertEquals(space, list.getLayoutManager().getLeftDecorationWidth(item));
        assertEquals(space, list.getLayoutManager().getBottomDecorationHeight(item));
    }

    @Test
    public void pictureRowsBindThroughGlideAndHandOnTheItem() throws Exception {
        File file = SavedPicturesTest.png(new File(context.getCacheDir(), "a.png"));
        FolderContent image = new FolderContent("file://" + file, file.getPath());
        Folder folder = new Folder("Camera");
        // The same image is added twice, so the folder row reads "2 Pictures".
        folder.images.add(image);
        folder.images.add(image);

        FolderAdapter folders = new FolderAdapter();
        folders.folders.add(folder);
        folders.onItemClick = this::click;
        FolderAdapter.FolderViewHolder row = (FolderAdapter.FolderViewHolder) bind(folders, 0);
        assertEquals("Camera", row.folderName.getText().toString());
        assertEquals("2 Pictures", row.pictureCount.getText().toString());
        row.itemView.performClick();

        ImageAdapter images = new ImageAdapter();
        images.images = folder.images;
        images.onItemClick = this::click;
        ImageAdapter.ImageViewHolder thumb = (ImageAdapter.ImageViewHolder) bind(images, 1);
        thumb.itemView.performClick();

        DetailImageAdapter details = new DetailImageAdapter();
        details.pictures.add(file.getPath());
        details.onItemClick = this::click;
        DetailImageAdapter.DetailImageViewHolder detail = (DetailImageAdapter.DetailImageViewHolder) bind(details, 0);
        detail.itemView.performClick();
        // Three clicks on three adapters yield the folder, the image and the path, in that order,
        // so each adapter hands on its own bound item.
        assertEquals(List.of(folder, image, file.getPath()), clicked);

        // The pictures load asynchronously. Each round sleeps 50 ms so background work can
        // progress, then runs whatever it posted to the main looper, for at most 100 rounds, about
        // five seconds, until both drawables are set.
        for (int i = 0; i < 100 && (row.folderImage.getDrawable() == null || thumb.imageView.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(row.folderImage.getDrawable());
        assertNotNull(thumb.imageView.getDrawable());
        assertNotNull(detail.imageView.getDrawable());
    }
}
