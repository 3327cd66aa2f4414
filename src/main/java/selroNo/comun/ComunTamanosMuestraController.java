/*
 * Keeps a form's three numeric fields (minimum, maximum and increment) consistent, so that the
 * increment never exceeds the span between the minimum and the maximum. Key-release handlers parse
 * what the user just typed and rewrite the related fields. Property-change handlers react to
 * committed values and fill in empty or out-of-range entries. The escribiendo flag links the two
 * groups: each key handler sets it before writing values and clears it afterwards, and the
 * property-change handlers do nothing while it is set.
 */
package selroNo.comun;

import caltaBex.formularios.PluginController;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import selroNo.peldetro.MuestreoTamanosBundle;

public abstract class ComunTamanosMuestraController extends PluginController {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    protected ComunTamanosMuestraForm vista;
    /**
     * True only while a key handler is rewriting fields; its setValue calls can fire "value"
     * property changes, which the property-change handlers then ignore.
     */
    private boolean escribiendo = false;

    public ComunTamanosMuestraController(ComunTamanosMuestraForm formVista, Frame formVistaParent) {
        super(formVista, formVistaParent);
        vista = formVista;
    }
    
    /**
     * An empty or non-positive committed increment is replaced by the span; for example, minimum
     * 10 and maximum 50 give 40. It is replaced by 0 when the maximum is not above the minimum.
     */
    public void jIncPropertyChange(PropertyChangeEvent evt, JFormattedTextField minimo, JFormattedTextField maximo, JFormattedTextField incr) {
        double min, max, inc;
        if (evt.getPropertyName().equalsIgnoreCase("value")) {
            if (!escribiendo) {
                inc = getDoubleFrom(incr);
                if (incr.getText().equalsIgnoreCase("") || inc <= 0) {
                    min = getDoubleFrom(minimo);
                    max = getDoubleFrom(maximo);
                    if (max > min) {
                        inc = max - min;
                        incr.setValue(inc);
                    } else {
                        incr.setValue(0);
                    }
                }
            }
        }
    }
    
    /**
     * On a committed maximum, an empty field sets the increment to 0. A maximum above the minimum
     * makes the span the increment. A maximum at or below the minimum pulls the minimum down to
     * it, with increment 0.
     */
    public void jMaximoPropertyChange(PropertyChangeEvent evt, JFormattedTextField minimo, JFormattedTextField maximo, JFormattedTextField incr) {
        double min, max, inc;
        if (evt.getPropertyName().equalsIgnoreCase("value")) {
            if (!escribiendo) {
                if (maximo.getText().equalsIgnoreCase("")) {
                    incr.setValue(0);
                } else {
                    min = getDoubleFrom(minimo);
                    max = getDoubleFrom(maximo);
                    if (max > min) {
                        inc = max - min;
                        incr.setValue(inc);
                    } else {
                        minimo.setValue(max);
                        incr.setValue(0);
                    }
                    // This check also catches a minimum of zero. With minimum 0 and maximum 30,
                    // the increment first becomes 30, and then the minimum is set to 30 and the
                    // increment back to 0.
                    if (max < min || min == 0) {
                        minimo.setValue(max);
                        incr.setValue(0);
                    }

                }
            }
        }
    }
    
    public void jMinimoPropertyChange(PropertyChangeEvent evt, JFormattedTextField minimo, JFormattedTextField maximo, JFormattedTextField incr) {
        double min, max, inc;
        if (evt.getPropertyName().equalsIgnoreCase("value")) {
            if (!escribiendo) {
                if (minimo.getText().equalsIgnoreCase("")) {
                    maximo.setValue(0);
                } else {
                    min = getDoubleFrom(minimo);
                    max = getDoubleFrom(maximo);
                    // A zero or negative minimum resets all three fields to 0.
                    if (min <= 0) {
                        minimo.setValue(0);
                        maximo.setValue(0);
                        incr.setValue(0);
                    } else {
                        // A minimum above the maximum raises the maximum to match, as when the
                        // minimum is typed; otherwise the increment becomes the new span.
                        if (max < min) {
                            maximo.setValue(minimo.getValue());
                            incr.setValue(0);
                        } else {
                            inc = max - min;
                            incr.setValue(inc);
                        }
                    }
                }
            }
        }
    }

    public void liberarAsistente() {
    }

    public HashMap<String, ArrayList> obtenerHojaCalculo() {
        return null;
    }
    
    /**
     * The setValue(0) can fire the field's value property change like any other commit.
     */
    public void reconfigurarCamposConFormato(JFormattedTextField campo, NumberFormat formato) {
        campo.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(formato)));
        campo.setFont(new Font("SansSerif", 0, 12));
        campo.setValue(0);
    }

    // Gestión del campo de los incrementos
    public void jIncKeyReleased(KeyEvent evt) {
        // Pulsado el botón 'izquierdo', o el botón 'derecho', del cursor del teclado:
        if ((evt.getKeyCode() == KeyEvent.VK_LEFT ) || (evt.getKeyCode() == KeyEvent.VK_RIGHT))
        {
            // Arrow keys only move the caret, so nothing is parsed or rewritten.
            return;
        }

        escribiendo = true;

        Double max_tmp = getDoubleFrom(vista.getJMaximo());
        Double min_tmp = getDoubleFrom(vista.getJMinimo());
        Double incre_tmp = 0.0;
        String incre;

        try {
            // 'incre' es el texto del campo de incremento:
            incre = vista.getJInc().getText();
            // If parsing fails, control jumps to the catch block with incre_tmp still 0.0, so an
            // unreadable increment becomes 0.
            incre = this.getStringConvertibleDouble(incre);
            incre_tmp = Double.parseDouble(incre);
            // An increment above the span is rejected and replaced by the span, or by 0 when the
            // maximum is not above the minimum. For example, minimum 10, maximum 50 and a typed 60
            // give 40.
            if ((max_tmp - min_tmp) < incre_tmp) {
                String mensaje = MessageFormat.format(bundle.getString("EL INCREMENTO DEBE SER MENOR O IGUAL QUE LA DIFERENCIA ENTRE MÁXIMO Y MÍNIMO"),new Object[0]);
                JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                incre_tmp = 0.0;
                if (max_tmp > min_tmp) {
                    incre_tmp = max_tmp - min_tmp;
                }
                // The throw only routes to the catch block, which writes the corrected value; a
                // valid typed increment stays as text and is not passed to setValue here.
                throw new Exception();
            }
        } catch (Exception nfe) {
            // cambio en el jInc
            vista.getJInc().setValue(incre_tmp);
            vista.getJInc().selectAll();
        }

        escribiendo = false;
    }

    public void jMinimoKeyReleased(KeyEvent evt) {
        // Pulsado el botón 'izquierdo', o el botón 'derecho', del cursor del teclado:
        if ((evt.getKeyCode() == KeyEvent.VK_LEFT ) || (evt.getKeyCode() == KeyEvent.VK_RIGHT))
        {
            return;
        }

        escribiendo = true;

        Double max_tmp = getDoubleFrom(vista.getJMaximo());
        Double min_tmp = 0.0;
        String min;

        try {
            min = vista.getJMinimo().getText();
            min = this.getStringConvertibleDouble(min);
            min_tmp = Double.parseDouble(min);
            double incr_tmp = 0.0;
            // For example, minimum 20 and maximum 50 give an increment of 30. A typed minimum of
            // 70 with maximum 50 raises the maximum to 70 and sets the increment to 0.
            if(max_tmp >= min_tmp ){
                incr_tmp = max_tmp - min_tmp;
                vista.getJInc().setValue(incr_tmp);
            } else {
                // max < min:
                max_tmp = min_tmp;
                vista.getJInc().setValue(incr_tmp);
                vista.getJMaximo().setValue(max_tmp);
            }
        } catch (NumberFormatException nfe) {
            // cambio en el jMin
            vista.getJMinimo().setValue(0.0);
            // Unparseable minimum text becomes 0.0 and is selected; the maximum and the increment
            // keep their values.
            vista.getJMinimo().selectAll();
        }

        escribiendo = false;
    }

    public void jMaxKeyReleased(KeyEvent evt) {
        // Pulsado el botón 'izquierdo', o el botón 'derecho', del cursor del teclado:
        if ((evt.getKeyCode() == KeyEvent.VK_LEFT ) || (evt.getKeyCode() == KeyEvent.VK_RIGHT))
        {
            return;
        }

        escribiendo = true;

        Double max_tmp = 0.0;
        Double min_tmp = getDoubleFrom(vista.getJMinimo());
        String max;

        try {
            max = vista.getJMaximo().getText();
            max = this.getStringConvertibleDouble(max);
            max_tmp = Double.parseDouble(max);
            double incr_tmp = 0;
            // Unlike the minimum handler, a maximum below the minimum leaves the minimum
            // unchanged.
            if (max_tmp >= min_tmp) {
                incr_tmp = max_tmp - min_tmp;
            }
            // Si máximo < mínimo el incremento será 0.
            vista.getJInc().setValue(incr_tmp);
        } catch (NumberFormatException nfe) {
            // cambio en el jMax
            vista.getJMaximo().setValue(0.0);
            // Unparseable maximum text becomes 0.0 and is selected; the minimum and the increment
            // keep their values.
            vista.getJMaximo().selectAll();
        }

        escribiendo = false;
    }
}
