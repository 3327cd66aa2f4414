/*
 * Checked exception thrown when the Hosmer–Lemeshow grouping yields fewer than three groups.
 */
package regresion.calculos;

public class Test_Hosmer_Lemeshow_Exception extends Exception {
    
}
