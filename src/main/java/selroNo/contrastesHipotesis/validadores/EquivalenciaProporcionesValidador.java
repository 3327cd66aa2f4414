/*
 * Validates an equivalence test between two proportions by reusing the proportion-comparison
 * validator and adding two rules on the equivalence margin. validar runs the parent's validar
 * first and then requires a positive margin. For the total sample size option, it then rejects a
 * margin equal to the absolute difference of the expected proportions. Each step runs only while
 * the shared flag is still true.
 */
package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

public class EquivalenciaProporcionesValidador extends ComparacionProporcionesValidador {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * Maximum difference of proportions that still counts as equivalence. It must be strictly
     * positive.
     */
    private double equivalencia;

    public EquivalenciaProporcionesValidador(String opcion,
            double proporcion1, double proporcion2,
            double equivalencia, double razon,
            double alpha, double minimo, double maximo, double incremento) {
        super(opcion, proporcion1, proporcion2, razon, null, alpha, minimo, maximo, incremento, false);
        this.equivalencia = equivalencia;
    }

    @Override
    public boolean validar() {
        validar = super.validar();
        if (validar) {
            validar = validaEquivalencia();
        }
        if(validar){
            validar = validaDiferenciaProporciones();
                }
        return validar;
    }

    private boolean validaEquivalencia() {
        if (equivalencia <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("DIFERENCIA DE PROPORCIONES "
                    + "MÁXIMA QUE INDICA EQUIVALENCIA DEBE SER MAYOR QUE 0."), new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }
    
     private boolean validaDiferenciaProporciones() {
         if(opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))){
        double calculo = proporcion1 - proporcion2;
        calculo = Math.abs(calculo);
        // A tolerance of 1e-12 is used instead of exact equality, so rounding in the subtraction
        // does not hide a match. Example: proporcion1 0.3 and proporcion2 0.5 give about 0.2,
        // which equals equivalencia 0.2 within the tolerance and is rejected.
        if (Math.abs(calculo - equivalencia)< 1e-12) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("EL VALOR ABSOLUTO DE LA "
                    + "DIFERENCIA ENTRE LAS PROPORCIONES ESPERADAS NO PUEDE SER IGUAL A <BR/>"
                    + "LA DIFERENCIA DE PROPORCIONES MÁXIMA QUE INDICA EQUIVALENCIA."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
         }
        return validar;
    }

    @Override
    public boolean validarProporciones() {
        // no hay nada que validar ahora 
        return validar;
    }
}
