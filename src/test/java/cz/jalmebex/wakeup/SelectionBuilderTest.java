/*
 * Tests SelectionBuilder alone: how its where clauses combine and the two checks it makes on its
 * arguments and state.
 */
package cz.jalmebex.wakeup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cz.jalmebex.wakeup.util.SelectionBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of SelectionBuilder that LanWakeUpProvider relies on. */
@RunWith(RobolectricTestRunner.class)
public class SelectionBuilderTest {

  @Test
  public void clausesAreParenthesisedAndJoinedWithArgumentsInOrder() {
    // where(null) adds nothing, so two clauses remain. Each is wrapped in parentheses so that the
    // OR inside one cannot widen the AND.
    final SelectionBuilder builder = new SelectionBuilder()
        .where("_id=?", "5").where(null).where("name=? OR name=?", "a", "b");
    assertEquals("(_id=?) AND (name=? OR name=?)", builder.getSelection());
    assertArrayEquals(new String[] {"5", "a", "b"}, builder.getSelectionArgs());
  }

  @Test
  public void argumentsWithoutSelectionAreRefused() {
    // An empty selection that comes with arguments is refused.
    assertThrows(IllegalArgumentException.class, () -> new SelectionBuilder().where("", "1"));
  }

  @Test
  public void tableIsRequired() {
    // No table was set, so delete throws IllegalStateException before the null database is ever
    // used.
    assertThrows(IllegalStateException.class, () -> new SelectionBuilder().delete(null));
  }
}
