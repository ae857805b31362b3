package testsupport;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a task stack: the system starts its activities in order. Robolectric does
 * not record them, so this hands them to the source activity, which records each start.
 */
@Implements(TaskStackBuilder.class)
public class ShadowTaskStackBuilder {
  @RealObject private TaskStackBuilder real;

  @Implementation
  protected void startActivities(Bundle options) {
    // The context that created the builder is kept in a private framework field, so it is read by
    // reflection under that field's name.
    Context source = ReflectionHelpers.getField(real, "mSourceContext");
    source.startActivities(real.getIntents(), options);
  }
}
