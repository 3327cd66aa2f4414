/*
 * Computes years of potential life lost (APVP) and their rate per 1,000 from age groups, deaths
 * and an abridged life table built by TablasMortalidadCalculos. When a and b are both set, the
 * years lost per death run from the death age z up to the fixed limit b. Otherwise, when
 * esperanzas is given, they are the life expectancy interpolated at z. Each group contributes nDx
 * times those years, replaced by a discounted, weighted value whenever r or k is non-zero, and the
 * public getters funnel through the private getAPVP(n, x), getLz and getz helpers.
 */
package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

public class APVPYTasaBrutaCalculos {

    private final boolean simples;
    private final ArrayList<ItemListaEdad> edades;
    private final ArrayList<Long> defunciones;
    private final long poblacion;
    private final ArrayList<Double> esperanzas;
    private final long w;
    private final Long a;
    private final Double b;
    private final double r;
    private final double k;
    private final Double tmi;
    private final Region region;
    private final Sexo sexo;
    private final dranevik.calculos.TablasMortalidadCalculos tmCalculos;

    public APVPYTasaBrutaCalculos(boolean simples,
            ArrayList<ItemListaEdad> edades,
            ArrayList<Long> defunciones,
            ArrayList<Double> esperanzas,
            long poblacion,
            long w,
            Long a,
            Double b,
            double r,
            double k,
            Double tmi,
            Double vIM,
            Region region,
            Sexo sexo) {
        this.simples = simples;
        this.edades = edades;
        this.defunciones = defunciones;
        this.esperanzas = esperanzas;
        this.poblacion = poblacion;
        this.w = w;
        this.a = a;
        this.b = b;
        this.r = r;
        this.k = k;
        // tmi is scaled down by 1000 before it is stored and passed to the life table; a null tmi
        // fails here on unboxing.
        this.tmi = tmi / 1000;
        this.region = region;
        this.sexo = sexo;
        tmCalculos = new TablasMortalidadCalculos(simples, edades, defunciones, null, this.tmi, vIM, region, sexo);
    }

    public double getTasaAPVP(ItemListaEdad edad, ArrayList<Long> poblaciones) {
        double apvp = getAPVP(edad);
        // Returning early on zero APVP keeps an empty selection, where pob is also 0, from
        // yielding 0/0.
        if (apvp == 0) {
            return 0;
        }
        double pob = 0;
        long n, x;
        double lz;
        int i = 0;
        for (ItemListaEdad item : edades) {
            n = item.getAmplitud();
            x = item.getLimiteInferior();
            lz = getLz(n, x);
            // A group counts only if its lower limit lies inside edad's bounds, is at least a when
            // a is set, and has positive years left, the same filter getAPVP(edad) applies, so pob
            // covers exactly the groups whose APVP were added.
            if ((null == a || x >= a) && x >= edad.getLimiteInferior()
                    && x <= edad.getLimiteSuperior()) {
                if (Double.compare(lz, 0) > 0) {
                    pob += poblaciones.get(i);
                }
            }
            i++;
        }
        return apvp * 1000 / pob;
    }

    public long getAPVP(ItemListaEdad edad) {
        double suma = 0;
        long n, x;
        double lz;
        for (ItemListaEdad item : edades) {
            n = item.getAmplitud();
            x = item.getLimiteInferior();
            lz = getLz(n, x);
            if ((null == a || x >= a) && x >= edad.getLimiteInferior()
                    && x <= edad.getLimiteSuperior()) {
                if (Double.compare(lz, 0) > 0) {
                    suma += getAPVP(n, x);
                }
            }
        }
        return Math.round(suma);
    }

    private double getAPVP(long n, long x) {
        double ndx = tmCalculos.getnDx(n, x);
        double tmp = ndx;
        // With neither discount rate r nor weight k, a death counts the plain years left lz;
        // otherwise it counts the value from getLpz.
        if (Double.compare(r, 0) == 0 && k == 0) {
            tmp *= getLz(n, x);
        } else {
            tmp *= getLpz(n, x);
        }
        return tmp;
    }

    public double getTasaAPVP() {
        return getAPVP() * 1000.0 / poblacion;
    }

    /**
     * Obtiene el Sumatorio de los Años Potenciales de Vida Perdidos.
     *
     * @return Sumatorio de los Años Potenciales de Vida Perdidos.
     */
    public long getAPVP() {
        if (null != a && null != b) {
            ItemListaEdad edad = getItemListaEdad(a);
            if (null != edad) {
                long n, x;
                double lz, suma = 0;
                // Starts at the group whose lower limit equals a and stops at the first group with
                // no years left before b; if a matches no lower limit the method falls through to
                // Long.MAX_VALUE.
                for (int i = edades.indexOf(edad); i < edades.size(); i++) {
                    edad = edades.get(i);
                    n = edad.getAmplitud();
                    x = edad.getLimiteInferior();
                    lz = getLz(n, x);
                    if (Double.compare(lz, 0) <= 0) {
                        return Math.round(suma);
                    }
                    suma += getAPVP(n, x);
                }
                return Math.round(suma);
            }
        } else if (null != esperanzas) {
            long n, x;
            double suma = 0;
            // In life-expectancy mode every group is summed, with no filter on lz.
            for (int i = 0; i < edades.size(); i++) {
                ItemListaEdad edad = edades.get(i);
                n = edad.getAmplitud();
                x = edad.getLimiteInferior();
                suma += getAPVP(n, x);
            }
            return Math.round(suma);
        }
        return Long.MAX_VALUE;
    }

    private double getLz(long n, long x) {
        if (null != a && null != b) {
            return b - getz(n, x);
        } else if (null != esperanzas) {
            if (x != w) {
                double tmp = getE(x);
                // Linear interpolation of life expectancy at z = x + nax: e(x)=70, e(x+5)=66,
                // nax=2.5, n=5 give 70 + 2.5*(-4)/5 = 68.
                tmp += (tmCalculos.getnax(n, x) * (getE(x + n) - getE(x))) / n;
                return tmp;
            } else { // último grupo de edad (x == w)
                // The open last group has no e(x+n), so its value is extrapolated from e(w) and
                // from the expectancy of the preceding group, whose width nd places it at w - nd.
                double nd = getItemAnteriorListaEdad(x).getAmplitud();
                double ew = getE(w);
                double tmp = Math.pow(ew, 2) / nd;
                tmp *= (ew - getE(w - (long) nd)) / getE(w - (long) nd);
                tmp += ew;
                return tmp;
            }
        }
        return Double.NaN;
    }

    private double getLpz(long n, long x) {
        double c = 0.1658;
        double d = 0.04;
        double lz = getLz(n, x);
        double z = getz(n, x);
        double tmp1 = -1 * (d + r);
        tmp1 *= (lz + z);
        tmp1 = Math.exp(tmp1) * (tmp1 - 1);
        double tmp2 = -1 * (d + r) * z;
        tmp2 = Math.exp(tmp2) * (tmp2 - 1);
        double lpz = k * c * Math.exp(r * z) * (tmp1 - tmp2) / Math.pow(d + r, 2);
        // The (1 - k)/r term is added only for positive r, so r = 0 never divides by zero.
        if (Double.compare(r, 0) > 0) {
            double tmp3 = (1 - k) / r;
            double tmp4 = 1 - Math.exp(-1 * r * lz);
            lpz += tmp3 * tmp4;
        }
        return lpz;
    }

    private double getz(long n, long x) {
        double z = x + tmCalculos.getnax(n, x);
        // For the open last group in life-expectancy mode the death age is w plus e(w) instead of
        // x plus nax.
        if (x == w && null != esperanzas) {
            z = x + getE(w);
        }
        return z;
    }

    private double getE(long x) {
        ItemListaEdad edad = getItemListaEdad(x);
        if (null != edad) {
            int i = edades.indexOf(edad);
            return esperanzas.get(i);
        }
        return Double.NaN;
    }

    private ItemListaEdad getItemAnteriorListaEdad(long x) {
        // Returns the group before the one starting at x; for the first group it returns that
        // group itself, and null when no group starts at x.
        ItemListaEdad edadAnterior = edades.get(0);
        for (ItemListaEdad edad : edades) {
            if (edad.getLimiteInferior() == x) {
                return edadAnterior;
            }
            edadAnterior = edad;
        }
        return null;
    }

    private ItemListaEdad getItemListaEdad(long x) {
        for (ItemListaEdad edad : edades) {
            if (edad.getLimiteInferior() == x) {
                return edad;
            }
        }
        return null;
    }
}
