package probabilidades.formularios;

import caltaBex.formularios.PluginForm;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/*
 * Key, focus and input handlers for the formatted text fields and buttons. Each of them
 * forwards the event to the controller when a controller is set.
 */
public class ProbabilidadGenContinuasForm extends PluginForm {

    /**
     * Stays null until a controller is set, and while it is null every handler below drops its
     * event without any other effect. Any handler added here should keep the same null check.
     */
    private ProbabilidadGenContinuasController controlador;


    /**
     * Key presses from this field go to rbsKeyPressed, the same target used by the triangular,
     * LogPos and Tamano fields. The controller gets only the event, so it can tell these fields
     * apart only through the event itself.
     */
    private void jFTParetoEscalaKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    private void jFTTrianMinKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    private void jFTTrianMaxKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    private void jFTTrianModaKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
    /**
     * Every FocusLost handler in this class forwards to the same jFormattedTextFieldFocusLost. A
     * parameter field needs no per-field code here. Whatever differs between fields has to come
     * from the event passed along.
     */
    private void jFTUniMinFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * Every KeyTyped handler forwards to the shared jFormattedTextFieldKeyTyped with the untouched
     * event. No filtering happens in the form, so rejecting or altering typed characters is left
     * to the controller.
     */
    private void jFTUniMinKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTUniMaxFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTUniMaxKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNormalMediaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNormalMediaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNormalDesvFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNormalDesvKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiMu1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiMu2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiSigma1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiSigma2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTNorBiRroFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLongEscFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLongFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLogEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTBetaForma1FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTBetaForma2FocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTGammaEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTGammaFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTExpTasaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTStudentGradosFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTSneGraNumFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTSneGraDenFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTCauchyEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTCauchySituacionFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTWeiFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTWeiEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLaplaceSituacionFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTLaplaceEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTParetoFormaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTParetoEscalaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTTrianMinFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTTrianMaxFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    private void jFTTrianModaFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * The bivariate normal fields, Mu1, Mu2, Sigma1, Sigma2 and Rro, get the same KeyTyped
     * forwarding as the single-variable fields. They are not treated as a group at this level.
     */
    private void jFTNorBiMu1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiMu2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiSigma1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiSigma2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTNorBiRroKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLongEscKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLongFormaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLogEscalaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTBetaForma1KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTBetaForma2KeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTGammaEscalaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTGammaFormaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTExpTasaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    /**
     * This handler and jFTJiGradosFocusLost further down make up the pair for the same field. Both
     * forward to the same shared controller methods as the other parameter fields.
     */
    private void jFTJiGradosKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTStudentGradosKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTSneGraNumKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTSneGraDenKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTCauchyEscalaKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTCauchySituacionKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTWeiFormaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTWeiEscalaKeyTyped(KeyEvent evt) {
     if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLaplaceSituacionKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTLaplaceEscalaKeyTyped(KeyEvent evt) {
      if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTParetoFormaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTParetoEscalaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTTrianMinKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTTrianMaxKeyTyped(KeyEvent evt) {
      if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTTrianModaKeyTyped(KeyEvent evt) {
       if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
    private void jFTJiGradosFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }
    /**
     * A button, unlike the formatted fields, routes its key presses to botonKeyPressed and not to
     * rbsKeyPressed. Keeping the two targets apart lets the controller handle keys on the button
     * separately from keys on the text fields.
     */
    private void botonOcultarKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.botonKeyPressed(evt);
        }
    }
   /**
    * LogPos is the only field here with all four kinds of handler: typed, pressed, focus lost and
    * focus gained. The Tamano field below has the same four.
    */
   private void jFTLogPosKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
   private void jFTLogPosKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }
   private void jFTLogPosFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * In this class, focus-gained events are forwarded only from LogPos and Tamano, to
     * seleccFormattedTextField. The other parameter fields forward nothing when they gain focus.
     */
    private void jFTLogPosFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    /**
     * Same focus-gained forwarding as LogPos. The controller receives the event and not the field,
     * so any per-field handling has to come from the event.
     */
    private void jFormattedTextFieldTamanoFocusGained(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.seleccFormattedTextField(evt);
        }
    }

    private void jFormattedTextFieldTamanoFocusLost(FocusEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Tamano key presses share rbsKeyPressed with the parameter fields. The controller therefore
     * handles a pressed key the same way whether it comes from the size field or from a
     * distribution parameter field, unless it tells them apart through the event.
     */
    private void jFormattedTextFieldTamanoKeyPressed(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.rbsKeyPressed(evt);
        }
    }

    private void jFormattedTextFieldTamanoKeyTyped(KeyEvent evt) {
        if (null != this.controlador) {
            this.controlador.jFormattedTextFieldKeyTyped(evt);
        }
    }
}
