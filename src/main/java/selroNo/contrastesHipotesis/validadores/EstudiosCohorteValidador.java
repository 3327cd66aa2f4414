/*
 * Validates inputs for a cohort study by reusing the proportion-comparison validator with its
 * cohort flag set. validar checks the two-option selection and validates the optional values. If a
 * calculated value is present, it stores that value in the first empty proportion slot and
 * validates the optionals again. It then checks the unexposed-to-exposed ratio, alpha and the
 * range, each only while the shared flag is true.
 */
package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

public class EstudiosCohorteValidador extends ComparacionProporcionesValidador{

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    private double razon;
    
    public EstudiosCohorteValidador(String opcion, Double riesgoExp, Double riesgoNoExp, 
            Double riesgoRelativo, Double calculada,
            double razon, double alpha, double minimo, double maximo,
            double incremento, boolean correccion) {
        super(opcion, riesgoExp, riesgoNoExp, riesgoRelativo, calculada, alpha, minimo, 
                maximo, incremento, correccion);
        // Sets the inherited cohort flag before any validation runs on this instance.
        super.esEstudioCohortes = true;
        this.razon= razon;
    }

    @Override
    public boolean validar() {
        validar = validaSeleccion2Opciones();
        if (validar) {
           validarOpcionales(false);
        }
        if (validar && (null != calculada)) {
            try {
                // If this throws ParseException, the catch discards it. The slot is then not
                // filled, the second validarOpcionales call is skipped, and validation continues
                // with the ratio.
                ajustaCalculadaATexto();
                // The calculated value fills only the first null slot. If all three proportions
                // are already set, it is stored nowhere.
                if (null == proporcion1) {
                    proporcion1 = calculada;
                } else if (null == proporcion2) {
                    proporcion2 = calculada;
                } else if (null == proporcion3) {
                    proporcion3 = calculada;
                }
                validarOpcionales(true);
            } catch (ParseException ex) {
                // se ignora
            }
            
        }
        if (validar) {
            validar = validaRazon();
        }
        if (validar) {
            validar = validaAlpha();
        }
        if (validar) {
            validar = validaMinMaxInc();
        }

        return validar;
    }

    private boolean validaRazon() {
        // The ratio of unexposed to exposed subjects must be strictly positive; 0 is rejected.
        if(razon <= 0){
            validar = false;
            String mens = MessageFormat.format(bundle.getString("RAZÓN NO EXPUESTOS/ "
                    + "EXPUESTOS  DEBE SER MAYOR QUE 0."), new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

}
