/*
 * For every index of filter_list_name, createFilter must return a different filter class, and
 * index 0 must return a plain GPUImageFilter.
 */
package filter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyrira.lovepip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterUtilTest {

	@Test
	public void eachListedFilterNameGivesItsOwnFilter() {
		Context context = RuntimeEnvironment.getApplication();
		String[] names = context.getResources().getStringArray(R.array.filter_list_name);
		Set<Class<?>> kinds = new HashSet<>();
		for (int i = 0; i < names.length; i++) {
			kinds.add(FilterUtil.createFilter(context, i).getClass());
		}
		// The set only reaches the list's length if no two indices give the same class; two
		// entries that differ only in parameters would fail here.
		assertEquals(names.length, kinds.size());
		// The first entry is the photo as it is.
		assertEquals(GPUImageFilter.class, FilterUtil.createFilter(context, 0).getClass());
		// Without this check, an empty list or a one-entry list would pass the uniqueness check
		// trivially.
		assertTrue(names.length > 1);
	}
}
