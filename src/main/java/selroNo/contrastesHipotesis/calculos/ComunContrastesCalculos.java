/*
 * Base for the contrast calculators. potencia stays null while the power is unknown, and
 * getPotencia caches it as the standard normal CDF of the subclass's getZ1_B, so zB = 0 gives 0.5.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;

public abstract class ComunContrastesCalculos extends ComunSelroNoCalculos {

    /**
     * Subclass constructors either store the given power here or leave it null to request it.
     */
    protected Double potencia = null;

    public abstract double getZ1_B();

    public double getPotencia() {
        if (this.potencia == null) {
            NormalDistributionImpl normal = new NormalDistributionImpl(0, 1);
            try {
                this.potencia = normal.cumulativeProbability(this.getZ1_B());

            } catch (MathException ex) {
                Logger.getLogger(ComparacionProporcionesIndependientesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return this.potencia;
    }
}
