package testing;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Lets Surefire run the checks of JUnitEvaluation, which lives under src/main/java.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(JUnitEvaluation.class)
public class JUnitEvaluationTest {
}
