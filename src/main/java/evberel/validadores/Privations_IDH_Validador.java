/*
 * Checks the inputs for an IDH calculation before it runs: an id list, four indicator lists (EVN,
 * APE, AEE, INB) given as strings, and optional cut-off bounds for five indicators including ICE.
 * validar() runs its checks in a fixed order: null tests on all five lists, then emptiness tests,
 * then numeric and range tests, then the cut-off rules when corte is Usuario. It stops at the
 * first failure. Each private check adds a message through anadirMensajeLista, built from bundle
 * keys around the list's display name. On failure validar() copies the inherited listaMsjs into
 * mensajes and returns false. All fields declared here are final and set once in the constructor,
 * while the inherited validar field is overwritten at each step.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

/**
 * Clase que realiza los validaciones del m&eacute;todo IDH
 */
public class Privations_IDH_Validador extends PluginValidador {

	/**
	 * id is only checked for null and emptiness. None of its values are tested, and its size is
	 * never compared with the sizes of the indicator lists.
	 */
	private final ArrayList<String> id;
	private final ArrayList<String> EVN;
	private final ArrayList<String> APE;
	private final ArrayList<String> AEE;
	private final ArrayList<String> INB;
	/**
	 * Each *_name is placed between two bundle fragments in a data message, separated by single
	 * spaces. For example, the null message for EVN is the datos_nulos text, EVN_name, then the
	 * datos_nulos1 text.
	 */
	private final String id_name;
	private final String EVN_name;
	private final String APE_name;
	private final String AEE_name;
	private final String INB_name;
	/**
	 * Only the Usuario constant causes validarCorte to run. Any other value leaves every corte_*
	 * and is_* field unused.
	 */
	private final Privations_Validador_Utils.Corte corte;
	/**
	 * A bound is a plain double with no unset value. The matching is_* flag decides whether it is
	 * tested at all. ICE has bounds here but no data list, so only the cut-off rules apply to it.
	 */
	private final double corte_evn_min;
	private final double corte_evn_max;
	private final double corte_ape_min;
	private final double corte_ape_max;
	private final double corte_aee_min;
	private final double corte_aee_max;
	private final double corte_ice_min;
	private final double corte_ice_max;
	private final double corte_inb_min;
	private final double corte_inb_max;
	/**
	 * Each flag pairs with the corte_* field of the same indicator and side. A false flag makes
	 * validarCorte ignore that bound, even when its value is out of range.
	 */
	private final boolean is_evn_min;
	private final boolean is_evn_max;
	private final boolean is_ape_min;
	private final boolean is_ape_max;
	private final boolean is_aee_min;
	private final boolean is_aee_max;
	private final boolean is_ice_min;
	private final boolean is_ice_max;
	private final boolean is_inb_min;
	private final boolean is_inb_max;
	/**
	 * Fetched once in the constructor and used for every message. ResourceBundle.getString throws
	 * MissingResourceException for an absent key, so a missing key ends validar with an exception
	 * rather than a false result.
	 */
	private final ResourceBundle bundle;
	
	
	public Privations_IDH_Validador(ArrayList<String> id, String id_name,
			ArrayList<String> EVN, String EVN_name,
			ArrayList<String> APE, String APE_name, 
			ArrayList<String> AEE, String AEE_name, 
			ArrayList<String> INB, String INB_name, 
			Privations_Validador_Utils.Corte corte, 
			boolean is_evn_min, double corte_evn_min,
			boolean is_evn_max, double corte_evn_max,
			boolean is_ape_min, double corte_ape_min, 
			boolean is_ape_max, double corte_ape_max, 
			boolean is_aee_min, double corte_aee_min, 
			boolean is_aee_max, double corte_aee_max, 
			boolean is_ice_min, double corte_ice_min, 
			boolean is_ice_max, double corte_ice_max, 
			boolean is_inb_min, double corte_inb_min,
			boolean is_inb_max, double corte_inb_max) {
		
		super(null);
		this.bundle=EvberelBundle.getBundle();
		// The lists are stored by reference. Any change the caller makes to them after
		// construction is what validar later sees.
		this.id=id;
		this.EVN=EVN;
		this.APE=APE;
		this.AEE=AEE;
		this.INB=INB;
		this.id_name=id_name;
		this.EVN_name=EVN_name;
		this.APE_name=APE_name;
		this.AEE_name=AEE_name;
		this.INB_name=INB_name;
		this.corte=corte;
		this.corte_evn_min=corte_evn_min;
		this.corte_evn_max=corte_evn_max;
		this.corte_ape_min=corte_ape_min;
		this.corte_ape_max=corte_ape_max;
		this.corte_aee_min=corte_aee_min;
		this.corte_aee_max=corte_aee_max;
		this.corte_ice_min=corte_ice_min;
		this.corte_ice_max=corte_ice_max;
		this.corte_inb_min=corte_inb_min;
		this.corte_inb_max=corte_inb_max;
		this.is_evn_min=is_evn_min;
		this.is_evn_max=is_evn_max;
		this.is_ape_min=is_ape_min;
		this.is_ape_max=is_ape_max;
		this.is_aee_min=is_aee_min;
		this.is_aee_max=is_aee_max;
		this.is_ice_min=is_ice_min;
		this.is_ice_max=is_ice_max;
		this.is_inb_min=is_inb_min;
		this.is_inb_max=is_inb_max;
	}

	@Override
	public boolean validar() {
		// The checks return at the first failure, so one call adds at most one message. With id
		// null and EVN empty, only the id null message is produced, and the empty EVN is not
		// reported until id is supplied.
		validar=validarNoNulo(id, id_name);
		if(validar==false){
			// mensajes is refreshed only on failure; on success it is left untouched.
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(EVN, EVN_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(APE, APE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(AEE, AEE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoNulo(INB, INB_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		// By this point every list is non-null, which validarNoVacio needs because it calls
		// isEmpty directly.
		validar=validarNoVacio(id, id_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoVacio(EVN, EVN_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoVacio(APE, APE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;	
		}
		
		validar=validarNoVacio(AEE, AEE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarNoVacio(INB, INB_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		// EVN, APE and AEE are validated as percentages, while INB is only required to be numeric
		// and greater than 0, with no upper limit.
		validar=validarPorciento(EVN, EVN_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarPorciento(APE, APE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarPorciento(AEE, AEE_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		// The numeric test comes before the greater-than-zero test, so the second helper only sees
		// an INB list that has already passed as numeric.
		validar=validarNumerico(INB, INB_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		validar=validarMayor0(INB, INB_name);
		if(validar==false){
			this.mensajes = listaMsjs.toArray();
            return validar;
		}
		
		// Cut-off values are checked only when the user supplies them; other Corte modes skip
		// validarCorte entirely.
		if(corte==Privations_Validador_Utils.Corte.Usuario){
			// validarCorte adds at most one message and reports the first bound rule that fails.
			validar=validarCorte();
			if(validar==false){
				this.mensajes = listaMsjs.toArray();
	            return validar;
			}
		}
		
		// At this point every list check has passed, and the validar field holds true from the
		// last step that ran.
		return true;
		
	} 
	
	
	/**
	 * Reuses the inherited validar field as scratch, where true means the list is null. The caller
	 * overwrites it with the return value, so it never keeps this inverted sense.
	 */
	private boolean validarNoNulo(ArrayList<String> tmp, String tmp_name) {
		validar=(tmp==null);
    	if(validar==true){
    		String mens=bundle.getString("datos_nulos.Text")+" "+tmp_name+" "+bundle.getString("datos_nulos1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	return true;
	}
	
	/**
	 * Precondition: tmp is not null. validar() guarantees this by running every validarNoNulo
	 * first.
	 */
	private boolean validarNoVacio(ArrayList<String> tmp, String tmp_name) {
		validar=tmp.isEmpty();
    	if(validar==true){
    		String mens=bundle.getString("datos_vacios.Text")+" "+tmp_name+" "+bundle.getString("datos_vacios1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	return true;
	}
	
	/**
	 * The numeric test runs first, so the two range tests only see lists that have already been
	 * accepted as numeric.
	 */
	private boolean validarPorciento(ArrayList<String> tmp, String tmp_name) {
		// Each failing test uses its own pair of bundle keys, so the message names the test that
		// failed and the list's display name.
		if(!Privations_Validador_Utils.isNumericArray(tmp)){
    		String mens=bundle.getString("datos_noNumericos.Text")+" "+tmp_name+" "+bundle.getString("datos_noNumericos1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
		
    	if(!Privations_Validador_Utils.isDouble_Greater0(tmp)){
    		String mens=bundle.getString("datos_noMayor0.Text")+" "+tmp_name+" "+bundle.getString("datos_noMayor01.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	
    	// The sense of this helper is the reverse of the Greater0 helper: a true result here
    	// rejects the list.
    	if(Privations_Validador_Utils.isDouble_Greater100(tmp)){
    		String mens=bundle.getString("datos_noMenor100.Text")+" "+tmp_name+" "+bundle.getString("datos_noMenor1001.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
    	
    	return true;
	}
	
	/**
	 * INB uses this after validarNumerico, so both tests together require numeric values greater
	 * than 0.
	 */
	private boolean validarMayor0(ArrayList<String> tmp, String tmp_name) {
		if(!Privations_Validador_Utils.isDouble_Greater0(tmp)){
    		String mens=bundle.getString("datos_noMayor0.Text")+" "+tmp_name+" "+bundle.getString("datos_noMayor01.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
		return true;
	}
	
	/**
	 * Runs the same numeric test and builds the same message as the first step of
	 * validarPorciento, but adds no range tests. INB uses it because it has no percentage bound.
	 */
	private boolean validarNumerico(ArrayList<String> tmp, String tmp_name) {
		if(!Privations_Validador_Utils.isNumericArray(tmp)){
    		String mens=bundle.getString("datos_noNumericos.Text")+" "+tmp_name+" "+bundle.getString("datos_noNumericos1.Text");
    		anadirMensajeLista(mens);
    		return false;
    	}
		
    	return true;
	}

	/**
	 * Each bound is tested only when its is_* flag is set; an unset bound is ignored whatever its
	 * value. Negative minima are tested first, then maxima above 100 for the three percentage
	 * indicators, then min greater than max. The first failure returns.
	 */
	private boolean validarCorte() {
		// The minimum rule applies to all five indicators, EVN, APE, AEE, ICE and INB, in that
		// order. A minimum of exactly 0 passes, and -0.5 is rejected.
		if(is_evn_min==true && corte_evn_min<0){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_EVN.Text")+" "+bundle.getString("datos_corte0.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if(is_ape_min==true && corte_ape_min<0){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_APE.Text")+" "+bundle.getString("datos_corte0.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if(is_aee_min==true && corte_aee_min<0){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_AEE.Text")+" "+bundle.getString("datos_corte0.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if(is_ice_min==true && corte_ice_min<0){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_ICE.Text")+" "+bundle.getString("datos_corte0.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if(is_inb_min==true && corte_inb_min<0){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_INB.Text")+" "+bundle.getString("datos_corte0.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// The upper limit of 100 applies only to the three percentage indicators. For example, an
		// EVN maximum of 100 passes and 100.5 is rejected.
		if(is_evn_max==true && corte_evn_max>100){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_EVN.Text")+" "+bundle.getString("datos_corte100.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if(is_ape_max==true && corte_ape_max>100){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_APE.Text")+" "+bundle.getString("datos_corte100.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if(is_aee_max==true && corte_aee_max>100){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_AEE.Text")+" "+bundle.getString("datos_corte100.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// The ICE maximum is compared with 0 and reported with the datos_corte0 message, the same
		// test that is applied to the minima. It has no comparison with 100.
		if(is_ice_max==true && corte_ice_max<0){
			String mens=bundle.getString("datos_corte.Text")+" "+bundle.getString("ind_IDH_ICE.Text")+" "+bundle.getString("datos_corte0.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// Applies only when both flags are set. For example, min 20 and max 10 is rejected, and
		// min 10 and max 10 passes. With min 20 and the max flag off, no comparison is made.
		if((is_evn_min==true && is_evn_max==true) && corte_evn_min>corte_evn_max){
			String mens=bundle.getString("datos_corteMinMax.Text")+" "+bundle.getString("ind_IDH_EVN.Text")+" "+bundle.getString("datos_corteMinMax1.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// Same rule as for EVN. Equal bounds pass, and a bound whose flag is off is never
		// compared.
		if((is_ape_min==true && is_ape_max==true) && corte_ape_min>corte_ape_max){
			String mens=bundle.getString("datos_corteMinMax.Text")+" "+bundle.getString("ind_IDH_APE.Text")+" "+bundle.getString("datos_corteMinMax1.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		if((is_aee_min==true && is_aee_max==true) && corte_aee_min>corte_aee_max){
			String mens=bundle.getString("datos_corteMinMax.Text")+" "+bundle.getString("ind_IDH_AEE.Text")+" "+bundle.getString("datos_corteMinMax1.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// ICE bounds take part in the ordering rule even though no ICE data list is validated in
		// this class.
		if((is_ice_min==true && is_ice_max==true) && corte_ice_min>corte_ice_max){
			String mens=bundle.getString("datos_corteMinMax.Text")+" "+bundle.getString("ind_IDH_ICE.Text")+" "+bundle.getString("datos_corteMinMax1.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// INB has no 100 check on its maximum above, so only its ordering against the minimum is
		// tested here.
		if((is_inb_min==true && is_inb_max==true) && corte_inb_min>corte_inb_max){
			String mens=bundle.getString("datos_corteMinMax.Text")+" "+bundle.getString("ind_IDH_INB.Text")+" "+bundle.getString("datos_corteMinMax1.Text");
    		anadirMensajeLista(mens);
    		return false;
		}
		
		// Reached only when no enabled bound breaks a rule. Disabled bounds can hold any value and
		// still reach this line.
		return true;
	}

}
