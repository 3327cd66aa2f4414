/*
 * Extends the checks of DescomposicionCambioEVValidador with one more rule: n must be above zero.
 * validar() runs the inherited checks first, then validaN unless the type is 1.
 */
package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import java.util.ArrayList;
import java.util.ResourceBundle;


public class AnosVidaPerdidoComparacionPeriodosValidador extends DescomposicionCambioEVValidador {

    private final Long n;
    private int tipoValidador = 0;
    
    public static ResourceBundle bundle = 
        DranevikBundle.getBundle();
    public AnosVidaPerdidoComparacionPeriodosValidador(long a, long b, 
            ArrayList<ItemListaEdad> edades, ArrayList<Long> l1x, ArrayList<Long> l2x, 
            ArrayList<Long> nL1x, ArrayList<Long> nL2x, ArrayList<Double> e1x, 
            ArrayList<Double> e2x, boolean supuesto1, boolean supuesto2, 
            boolean supuesto3,
            long n, ArrayList... ndx) {

        super(edades, l1x, l2x, nL1x, nL2x, e1x, e2x, ndx);
        // a and b are superclass fields, set after the superclass constructor has run.
        this.a = a;
        this.b = b;
        this.n = n;
    }    
    
    @Override
    public boolean validar() {
        // super.validar() runs only while the flag is still true.
        if (this.validar) 
            this.validar = super.validar();
        if (this.tipoValidador != 1) {
            if (this.validar)
                this.validar = validaN();
        }
         return this.validar;
    }
    /**
     * n is boxed from a long parameter, so it is never null. A value of zero or below adds one
     * message.
     */
    private boolean validaN() {
      if (this.n <= 0) {
            this.validar = false;
            String mens = bundle.getString
                ("AnosVidaPerdidoComparacionPeriodosValidador.mensaje8")
                + " &gt;0.";
            this.anadirMensajeLista(mens);
            return this.validar;
        }
      return this.validar;
}
    /**
     * Only 1 is accepted, and it makes validar() skip validaN.
     */
    public void setTipoValidador(int tipoValidador) {
        if (tipoValidador == 1)
        this.tipoValidador = tipoValidador;
    }
}
